/*
 * Turns a gpuimage FilterType into a short text code and logs it through PublisherOpLog. It also
 * maps a video filter index to its FilterType. The three logging methods share the private
 * filterCode lookup. They differ only in the code logged for a null filter ("NONE" or "NONE_V")
 * and in whether the code goes to logCbEvent or logCdEvent. filterTypeFromVideoIndex can return
 * null, which the video logging methods accept.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.publisher.PublisherOpLog;

final public class FilterLogUtil {
	
	/**
	 * Some codes are not shortenings of the constant's name: RISE2 gives "DELICACY" and
	 * SINGLECHANNEL gives "SINNEL-RED". The argument must be non-null, since switching on a null
	 * enum throws NullPointerException, so every caller checks for null first.
	 */
	private static String filterCode(FilterType filterType){
		switch(filterType) {
			
			case NORMAL : return "NORM";
			case NASHVILLE : return "NASH" ;
			case RISE : 	return "RISE" ; 
    	    case WALDEN: 	return "WALD" ;  
    	    case ESTEELAUDER: return "ESTE" ;  
    	    case HEFE  : 	return "HEFE" ;  
    	    case SHARPEN : return "SHAP" ;  
    	    case AMARO : 	return "AMARO" ;  
    	    case XPROII: 	return "XPRO" ;  
    	    case TOASTOR : return "TOAS" ;  
    	    case F1977 : 	return "F1977" ;  
    	    case HUDSON : 	return "HUDS" ;  
    	    case EARLYBIRD:	return "EARB" ;  
    	    case INKWELL:	return "INKW" ;  
    	    case FACE: 		return "FACE" ;  
    	    
    	    case HDR:		return "HDR" ;
    		case FLEETINGTIME:  return "FLEE" ;
    	    case MIDWAY:	return "MIDW" ;
    	    case DAWN:		return "DAWN" ;
    	    case BEAMGRADIENT:	return "BEAM" ;
    	    case STARLIGHT:	return    "STAR" ;
    	    case YEARS:		return "YEAR" ;
    	    case TIMEMACHINE: return "TIMM" ;
    	    case BLACKWHITESTYLE:  return "BLWH" ;
    	    case FILM_VIDEO:	return "FILM_V" ;
    	    case LOMO_VIDEO:	return "LOMO_V" ;
    	    case PAST_VIDEO:	return "PAST_V" ;
    	    case SUNNY_VIDEO:	return "SUNY_V" ;
    	    case SMEAR_VIDEO:	return "SMER_V" ;
    	    case BLACKWHITE_VIDEO: return "BLWH_V" ;
    	    
    	    
    	    case MOJITO: return "MOJITO" ;
    	case MUMU: return "MUMU" ;
    	case CITYLIGHT: return "CITY" ;
    	case MAYPAIR: return "MAYF" ;
    	case LARK: return "LARK" ;
    	case JUNO: return "JUNO" ;
    	case CARTOONSKETCH:	return "SKETCH" ;
    	case SINGLECHANNEL: return "SINNEL-RED" ;
    	case MAGIC_MIRROR: return "MAMI" ;
    	case MOSAIC: return "MOSAIC" ;
    	case DERMABRASION_SIMPLIFIED: return "DERM-SIMP" ;
    	
    	case RISE2: 	return "DELICACY" ;  
    	case MIRROR: return "MIRR" ;
    	
    	case COOLWARM: return "COWA" ;
    	case P100: return "P100" ;
    	case A100: return "A100" ;
    	case L100: return "L100" ;
    	
    	case LIUSANGEN_JIAJIA: return "LIUSANGEN_JIAJIA";
		case MATUANZHANG: return "MATUANZHANG";
		case QIUJIANIING: return "QIUJIANIING" ;
		case KAICHENG: return "KAICHENG" ;
		
		case R402: return "R402";
		case R102: return "R102";
		case R302: return "R302";
		case R001: return "R001";
		case R303: return "R303";
		case C001: return "C001";
		case C002: return "C002";
		case C003: return "C003";
		case C004: return "C004";
		case C005: return "C005";
		case C006: return "C006";
			
			
			// Any FilterType constant not listed above is logged as "UNKN" rather than failing.
			default:
				return "UNKN" ;
	
		}
	}
	
	/**
	 * Logs a photo filter choice; a null filter is logged as "NONE" without reaching filterCode.
	 */
	public static void logFilterSelected(FilterType filterType) {
		String cbEvent ;
		
		if ( null == filterType) {
			cbEvent = "NONE" ;
		}else {
			cbEvent = filterCode( filterType) ;
		}
		
		PublisherOpLog.logCbEvent(cbEvent);
	}
	
	/**
	 * A null filter logs as "NONE_V". A non-null filter gets the same code as on the photo path,
	 * so only the *_VIDEO constants carry a "_V" suffix.
	 */
	public static void logFilterSelectedVideo(FilterType filterType) {
		String cbEvent ;
		
		if ( null == filterType) {
			cbEvent = "NONE_V" ;
		}else {
			cbEvent = filterCode( filterType) ;
		}
		
		PublisherOpLog.logCbEvent(cbEvent);
	}
	
	/**
	 * Mirrors logFilterSelectedVideo but sends the code through logCdEvent instead of logCbEvent.
	 */
	public static void logFilterPreviewVideo(FilterType filterType) {
		String cdEvent ;
		
		if ( null == filterType) {
			cdEvent = "NONE_V" ;
		}else {
			cdEvent = filterCode( filterType) ;
		}
		
		PublisherOpLog.logCdEvent(cdEvent);
	}
	
	/**
	 * Indices are 1-based: 1 gives NORMAL and 2 to 7 give the video filters in the order below, so
	 * index 3 gives SUNNY_VIDEO.
	 */
	public static FilterType filterTypeFromVideoIndex(int index) {
		FilterType type = null ;
		
		switch (index) {
		case 1:
			type = FilterType.NORMAL ;
			break;
		case 2:
			type = FilterType.BLACKWHITE_VIDEO ;
			break;
		case 3:
			type = FilterType.SUNNY_VIDEO ;
			break;
		case 4:
			type = FilterType.FILM_VIDEO ;
			break;
		case 5:
			type = FilterType.LOMO_VIDEO ;
			break;
		case 6:
			type = FilterType.PAST_VIDEO ;
			break;
		case 7:
			type = FilterType.SMEAR_VIDEO ;
			break;
		
		// Any other index, such as 0 or 8, leaves type null, which the video logging methods
		// record as "NONE_V".
		default:
			break;
		}
		
		return type ;
	}
}
