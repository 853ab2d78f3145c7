/*
 * Turns a string of decimal digits into Chinese numeral characters taken from a ten-entry table
 * indexed by digit value. getChinese has a year mode that maps each digit on its own, and a day
 * mode with short forms for 20 and 30. getNumChinese uses the same scheme for values up to 60. Any
 * character that is not a digit makes parsing throw NumberFormatException.
 */
package com.zenledor.ear.sum5.utils;

public class NumToChinese {
    /**
     * Index equals the digit value, so NUMBER[7] is the character for seven.
     */
    private static final char[] NUMBER = new char[]{'零','一','二','三','四',
            '五','六','七','八','九',};

    public static String getChinese(String num, boolean isYear){
        char[] chars = num.toCharArray();
        String chinese = "";
        // Year mode keeps zeros and position, for example "407" becomes 四零七.
        if (isYear){
            for (int i = 0; i < chars.length; i++){
                Integer integer = Integer.parseInt(String.valueOf(chars[i]));
                char c = NUMBER[integer];
                chinese += c;
            }
        }else {
            // The whole string is parsed here, so "05" and "5" both give 5, while chars still
            // holds the original characters.
            Integer integer = Integer.valueOf(num);

            // Exact tens are tested first because the later ranges exclude their end points.
            if (integer == 30){
                chinese = "卅";
            }else if (integer == 31){
                chinese = "卅一";
            }else if (integer == 20){
                chinese = "廿";
            }else if (integer == 10){
                chinese = "十";
            }else if(integer > 20 && integer < 30){
                // chars[1] is the units digit of a two-digit string, for example "23" gives 廿三 and
                // "15" gives 十五.
                chinese = "廿" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
            }else if (integer > 10 && integer < 20){
                chinese = "十" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
            }else{
                // Single-digit values reach here; a zero-padded input such as "07" takes its
                // second character and a bare "7" takes its first.
                if (chars.length > 1){
                    chinese = "" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
                }else {
                    chinese = "" + NUMBER[Integer.parseInt(String.valueOf(chars[0]))];
                }
            }
        }
        return chinese;
    }

    /**
     * Same scheme as getChinese's day mode up to 60, using 廿 and 卅 for the twenties and thirties
     * and 四十 or 五十 for the higher tens, for example "47" gives 四十七.
     */
    public static String getNumChinese(String num){
        char[] chars = num.toCharArray();
        String chinese = "";

        Integer integer = Integer.valueOf(num);

        if (integer == 60){
            chinese = "六十";
        }else if (integer == 50){
            chinese = "五十";
        }else if (integer == 40){
            chinese = "四十";
        }else if (integer == 30){
            chinese = "卅";
        }else if (integer == 20){
            chinese = "廿";
        }else if (integer == 10){
            chinese = "十";
        }else if(integer > 50 && integer < 60){
            chinese = "五十" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
        }else if(integer > 40 && integer < 50){
            chinese = "四十" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
        }else if(integer > 30 && integer < 40){
            chinese = "卅" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
        }else if(integer > 20 && integer < 30){
            chinese = "廿" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
        }else if (integer > 10 && integer < 20){
            chinese = "十" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
        }else{
            if (chars.length > 1){
                chinese = "" + NUMBER[Integer.parseInt(String.valueOf(chars[1]))];
            }else {
                chinese = "" + NUMBER[Integer.parseInt(String.valueOf(chars[0]))];
            }
        }
        return chinese;
    }
}
