/*
 * Stand-in help for the RS485 line: a Linux pseudo-terminal refuses the even parity of a NASA
 * channel (tcsetattr fails with EINVAL). Preloaded into the program (LD_PRELOAD), this retries a
 * refused tcsetattr without the parity bits, so the channel opens on the pty.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <termios.h>

int tcsetattr(int fd, int action, const struct termios *t)
{
	static int (*real)(int, int, const struct termios *);
	if (!real)
		real = (int (*)(int, int, const struct termios *)) dlsym(RTLD_NEXT, "tcsetattr");
	int ret = real(fd, action, t);
	if (ret != 0 && errno == EINVAL && (t->c_cflag & PARENB)) {
		struct termios plain = *t;
		plain.c_cflag &= ~(PARENB | PARODD);
		ret = real(fd, action, &plain);
	}
	return ret;
}
