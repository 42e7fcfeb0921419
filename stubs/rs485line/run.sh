#!/usr/bin/env bash
# Stand-in RS485 line: no RS485 device here, so each channel of systemconfig.xml gets a
# pseudo-terminal pair (socat). The program opens RUN_DIR/ttyN; a user reads the frames it sends
# and writes frames for it at the other end, RUN_DIR/lineN. Starts the program on it.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
run=$(mkdir -p "${RUN_DIR:-$root/run}" && cd "${RUN_DIR:-$root/run}" && pwd)

[ -d "$root/target/classes" ] && [ -d "$root/target/lib" ] || (cd "$root" && mvn -q -B package -DskipTests)

mkdir -p "$run/data/history" "$run/conf"
[ -f "$run/data/systemconfig.xml" ] || cp "$here/systemconfig.xml" "$run/data/"
[ -f "$run/data/dvmInformation.xml" ] || cp "$here/dvmInformation.xml" "$run/data/"

cat > "$run/conf/targetsystem.properties" <<PROPS
APP_SAVE_DATA_DEFAULT_PATH=$run/data/
APP_SAVE_DATA_HISTORY_PATH=$run/data/history/
SERIAL_STRING=$run/tty
PROPS

gcc -shared -fPIC -o "$run/libevenparity.so" "$here/evenparity.c" -ldl

pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
ports=""
for ch in $(grep -o "ChannelNo='[0-9]*'" "$run/data/systemconfig.xml" | tr -dc '0-9\n'); do
	rm -f "$run/tty$ch" "$run/line$ch"
	socat "pty,raw,echo=0,link=$run/tty$ch" "pty,raw,echo=0,link=$run/line$ch" &
	pids+=($!)
	ports="$ports${ports:+:}$run/tty$ch"
	for _ in $(seq 50); do [ -e "$run/tty$ch" ] && [ -e "$run/line$ch" ] && break; sleep 0.1; done
	echo "channel $ch: program end $run/tty$ch, line end $run/line$ch"
done

cd "$run"
LD_PRELOAD="$run/libevenparity.so" java -Dgnu.io.rxtx.SerialPorts="$ports" \
	-cp "$run/conf:$root/target/classes:$root/target/lib/*" com.samsung.solplatform.SolPlatform &
pids+=($!)
wait "${pids[-1]}"
