/*
 * Colors every match of a pattern in a text with one fixed opaque color and returns the styled
 * copy.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchHighlighter {

    public static SpannableStringBuilder highlight(String fulltext, String subtext) {
        SpannableStringBuilder sp = new SpannableStringBuilder(fulltext);

        // subtext is compiled as a regular expression, so metacharacters in it change what
        // matches, and a malformed pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(subtext);
        Matcher matcher = pattern.matcher(fulltext);
        while (matcher.find()) {
            sp.setSpan(new ForegroundColorSpan(Color.argb(255, 51, 132, 214)), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
