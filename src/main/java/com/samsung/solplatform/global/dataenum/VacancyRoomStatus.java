/*
 * Room occupancy codes: VACANCY_ROOM is 1 and ENTER_ROOM is 2, with DEFAULT (-1) and NOT_SUPPORT
 * (0x30, 48) outside that range.
 */
package com.samsung.solplatform.global.dataenum;

public class VacancyRoomStatus {
    public static final int VACANCY_ROOM    =  0x01;
    public static final int ENTER_ROOM      =  0x02;
    public static final int DEFAULT         =  -1;
    public static final int NOT_SUPPORT     =  0x30;
}
