/*
 * Integer codes for indoor model types, grouped by family in bands of ten. The 30s hold the 1WAY
 * types, the 40s 2WAY, the 50s 4WAY, the 60s ducts, the 70s ceiling, the 80s console, the 90s AHU
 * and the 100s ERV. Some values are written in hex, and the listing order does not always follow
 * numeric order.
 */
package com.samsung.solplatform.global.dataenum;

public class IndoorModelTYPE {

	public final static int TYPE_FSC				= 1;
	public final static int TYPE_PAC				= 2;
	public final static int TYPE_LPAC				= 3;
                                                  
	public final static int TYPE_RAC				= 10;
	public final static int NEO_FORTE				= 11;
	public final static int MASTER_N				= 12;
	public final static int LEGACY_NORDIC_RAC		= 19;
	
	public final static int TYPE_1WAY				= 30;
	public final static int TYPE_SLIM_1WAY			= 31;
	public final static int TYPE_BIG_SLIM_1WAY		= 32;
							   						
	public final static int TYPE_2WAY				= 40;
	public final static int TYPE_MINI_2WAY			= 41;
							   						
	public final static int TYPE_4WAY				= 50;
	public final static int TYPE_GLOBAL_4WAY		= 51;
    public final static int TYPE_GLOBAL_MINI_4WAY	= 52;
    public final static int TYPE_MINI_4WAY			= 53;
	
	public final static int TYPE_GHP				= 0x0104;  //260  (0x1_04, OUTDOOR:1 INDOOR:0x04)
	
	
	//DUCT TYPE				
    public final static int TYPE_DUCT				= 60;
	public final static int TYPE_BIG_DUCT			= 62;
	public final static int TYPE_GLOBAL_BIG_DUCT	= 63;
	public final static int TYPE_FRESH_DUCT			= 68;
	
	public final static int TYPE_CEILING			= 70;
	public final static int TYPE_BIG_CEILING		= 71;
	
	public final static int TYPE_CONSOLE			= 80;
	public final static int TYPE_CONSOLE_N			= 81;
	
	public final static int TYPE_BOTTOM				= 82;
	
    public final static int TYPE_AHU				= 90;
	public final static int TYPE_AHU_10HP			= 91;
    public final static int TYPE_AHU_40HP			= 92;
	public final static int TYPE_AHU_PANEL			= 94;
	public final static int TYPE_MINI_AHU			= 98;
    
    
	public final static int TYPE_ERV				= 100;
	public final static int TYPE_ERV_HOME 			= 101;
	public final static int TYPE_ERV_VTOP			= 102;
    public final static int TYPE_ERV_PLUS			= 108;

	public final static int TYPE_DVM_HE				= 110;
	public final static int TYPE_DVM_HT				= 120;
	/**
	 * The EHS values 115 to 117 fall between DVM_HE (110) and DVM_HT (120), and EHS_HT (125) comes
	 * after DVM_HT.
	 */
	public final static int TYPE_EHS_SPLIT			= 115;    //EHS_S
	public final static int TYPE_EHS_MONO			= 116;    //EHS_M
	public final static int TYPE_EHS_TDM			= 117;    
	public final static int TYPE_EHS_HT			    = 125;
    
    
	/**
	 * 0X8C is 140, which places it between EHS_HT (125) and TYPE_360_CST (150) in numeric order.
	 */
	public final static int TYPE_MODULE_CHILLER		= 0X8C;   //  MODULE_CHILLER:140
	public final static int TYPE_360_CST			= 150;

        
   /**
    * FCU device types
    */
	 public final static int TYPE_FCU_KIT		    = 0xA0;   //fcu kit:160
	 /**
	  * Each kit variant equals 0xA00 (2560) plus a base model code: 0xA1E is 2560 + TYPE_1WAY
	  * (30), 0xA28 is 2560 + TYPE_2WAY (40), and 0xA32 is 2560 + TYPE_4WAY (50).
	  */
	 public final static int TYPE_1WAY_FCU		    = 0xA1E;   //fcu kit:2590
	 public final static int TYPE_2WAY_FCU		    = 0xA28;    //fcu kit:2600
	 public final static int TYPE_4WAY_FCU		    = 0xA32;    //fcu kit:2610
	 
	 /**
	  * Written in decimal, unlike its hex neighbours, but it keeps the same offset: 2710 is 2560 +
	  * TYPE_360_CST (150).
	  */
	 public final static int TYPE_360CST_FCU	    = 2710;    //fcu kit:2710  
	 
}
