/*
 * Input filter for amount fields that refuses non-digits, a second decimal point, a leading point,
 * digits after a lone zero, more than two decimals and values above Integer.MAX_VALUE.
 */
package com.dalvonia.im.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于计算金额输入值的过滤，保留两位小数
 */
public class CashierInputFilter implements InputFilter {
    /**
     * Matches any run of digits and points, so a multi-character paste such as "1.5" passes this
     * check as a whole.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    //最大数
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    //小数位数
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {
        /*
         *  source:要输入的内容
         *  start, end: 0,1 (start = end 代表删除 )
         *  dest: 原来的内容
         *  dstart, dend: dest 中被替换的范围
        */
        String sourceText = source.toString();
        String destText = dest.toString();

        //删除操作，直接放行
        if (TextUtils.isEmpty(sourceText)) {

            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }
            }
            //验证小数位精度是否正确
            int index = destText.indexOf(POINTER);
            // dend is the caret position in dest; with dest "12.34" the point sits at index 2, so
            // typing at the end gives 5 - 2 = 3, which is over the two-digit limit.
            if (dend - index > POINTER_LENGTH) {
                // Returning the replaced range of dest keeps the field unchanged instead of
                // inserting source.
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {

                //若输入非数字，则不让改变输入框
                return "";
            } else {

                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)) { //首位不能输入小数点
                    return "";
                } else if (!POINTER.equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            // A parse failure, for example from pasting "1.2.3" into an empty field, also keeps
            // the field unchanged.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // null tells Android to accept source as typed.
        return null;
    }

}
