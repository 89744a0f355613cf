/*
 * Calls share one static Random under the class lock, so calls in the same millisecond differ only
 * in the four random digits.
 */
package com.garrefen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class UUIDGenerator 
{
    private static final Random random = new Random();

    /**
     * 功能:产生21位数字的时间串
     * 前17位是当前时间yyyyMMddHHmmssSSS，后4位是随机数，不足4位补0
     */
    public synchronized static String getGUID()
    {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return time + String.format("%04d", random.nextInt(10000));
    }
}
