/*
 * Builds 24-character order ids from a two-character prefix, a trimmed GUID string and a rolling
 * two-digit counter, then appends two check digits; isOrderId recomputes those digits to validate
 * an id. Both paths call getWeight and getWeight1 on the same 20-character body that follows the
 * prefix. The static fields i and oldOrderId are shared across calls, and orderId and the check
 * methods are synchronized on the class.
 */
package com.garrefen.util;

public class OrderId 
{
	/**
	 * Advanced before use, so successive ids get 01, 02, …, 99, then 00, 01 again.
	 */
	public static int i=0;
    /**
     * Holds the last id returned; a new id equal to it is regenerated.
     */
    public static String oldOrderId = "";
    
    /**
     * 功能:顺序产生订单Id
     * 并且避免id的重复
     * pre:订单id的前缀，必须是2位，否则返回null
     * 字符长度等于24,前两位是前缀，最后两位是校验码
     */
    @SuppressWarnings("static-access")
	public synchronized static String orderId(String pre)
    {
    	if(pre.length()!=2)
    		return null;
        String time = UUIDGenerator.getGUID();
        // Drops the first three GUID characters.
        time = time.substring(3);
        // 流水号在00到99之间循环
        if(i++>=99)
        	i=0;
        String j=String.valueOf(i);
        if(j.length()<2)
        	j="0"+j;
        time=time+j;
        // Throws if shorter than 20; the counter survives the cut only if the trimmed GUID part is
        // at most 18 characters.
        time=time.substring(0,20);
        StringBuffer sb=new StringBuffer(pre);
        sb.append(time);
        // Long.valueOf throws NumberFormatException if a checked position is not a digit.
        sb.append(getWeight(time));
        sb.append(getWeight1(time));
        if(oldOrderId.equals(sb.toString()))
        {
        	// Recursion advances the counter, so the next attempt differs in its counter digits
        	// when they fall inside the 20 kept characters.
        	return orderId(pre);
        }else{
        	oldOrderId = sb.toString();
        	return sb.toString();
        }
    }

	
	/**
     * 功能:校验算法，根据前6位数字计算出来的校验码，是1位数字
     */
    public synchronized static String getWeight(String newOrderId)
    {
    	long one = 8 * Long.valueOf(newOrderId.substring(0, 1));
    	long two = 8 * Long.valueOf(newOrderId.substring(1, 2));
    	long three = 5 * Long.valueOf(newOrderId.substring(2, 3));
    	long four = 2 * Long.valueOf(newOrderId.substring(3, 4));
    	long five = 2 * Long.valueOf(newOrderId.substring(4, 5));
    	long six = 7 * Long.valueOf(newOrderId.substring(5, 6));
    	// Weights 8,8,5,2,2,7; for 123456: 8+16+15+8+10+42=99, giving 9.
    	long weight = one + two + three + four + five + six;
    	weight = weight % 10;
    	return String.valueOf(weight);
    }
    
    /**
     * 功能:校验算法，根据第7到第19位数字计算出来的校验码，是1位数字
     */
    public synchronized static String getWeight1(String newOrderId)
    {
    	// Covers body indices 6 to 18; index 19 does not affect this digit.
    	final long seven = 2 * Long.valueOf(newOrderId.substring(6, 7));
    	final long eight = 1 * Long.valueOf(newOrderId.substring(7, 8));
    	final long nine = 3 * Long.valueOf(newOrderId.substring(8, 9));
    	final long ten = 1 * Long.valueOf(newOrderId.substring(9, 10));
    	final long eleven = 5 * Long.valueOf(newOrderId.substring(10, 11));
    	final long twelve = 4 * Long.valueOf(newOrderId.substring(11, 12));
    	final long thirteen = 1 * Long.valueOf(newOrderId.substring(12, 13));
    	final long fourteen = 6 * Long.valueOf(newOrderId.substring(13, 14));
    	final long fifteen = 8 * Long.valueOf(newOrderId.substring(14, 15));
    	final long sixteen = 6 * Long.valueOf(newOrderId.substring(15, 16));
    	final long seventeen = 4 * Long.valueOf(newOrderId.substring(16, 17));
    	final long eighteen = 1 * Long.valueOf(newOrderId.substring(17, 18));
    	final long nineteen = 2 * Long.valueOf(newOrderId.substring(18, 19));
    	long weight = seven + eight + nine + ten + eleven + twelve + thirteen + fourteen + fifteen + sixteen + seventeen + eighteen + nineteen;
    	weight = weight % 10;
    	return String.valueOf(weight);
    }
    /**
     * 功能:判断订单id是否非法,如果不合法，返回false
     * 校验是否正确
     */
    public synchronized static boolean isOrderId(String orderId)
    {
    	if(orderId.length()!=24)
    		return false;
    	// Body indices 20 and 21 are then the two check digits.
    	orderId=orderId.substring(2);
    	try {
    		if(!orderId.substring(20, 21).equals(getWeight(orderId)))
    			return false;
    		if(!orderId.substring(21, 22).equals(getWeight1(orderId)))
    			return false;
    	} catch (NumberFormatException e) {
    		// A non-digit where a check digit is computed makes the id invalid.
    		return false;
    	}
    	return true;
    }

	/**
	 * Prints any id equal to its predecessor, and each id's validity.
	 */
	public static void main(String[] args) {
		String s = "";
		String ss = "";
		for(int i=0; i<100; i++)
		{
			s = orderId("02");
			if(s.equals(ss)){
				System.out.println(s);
			}
			else{
				ss = s;
			}
			System.out.println(isOrderId(s));
		}
	}

}
