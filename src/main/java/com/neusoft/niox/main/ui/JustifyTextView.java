/*
 * Draws a TextView's text itself so that each wrapped line fills the view's width. onDraw walks
 * the lines of the view's own Layout and decides, line by line, whether to stretch it. It either
 * draws the line plainly or hands it to drawJustifiedLine, which places one character at a time
 * with an equal extra gap. baseline and viewWidth are shared state: onDraw sets them before each
 * pass and drawJustifiedLine reads them. When no Layout exists yet, a StaticLayout is built and
 * drawn instead, on API 16 and above.
 */
package com.neusoft.niox.main.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义TextView，实现文本两端对齐
 */
public class JustifyTextView extends TextView {

	/**
	 * This is two ASCII spaces, which hasIndent matches as the character ' '.
	 */
	public static final String TWO_CHINESE_BLANK = "  ";
	private int baseline;
	private int viewWidth;
	private StaticLayout staticLayout;

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 将一行文字均匀拉伸至控件宽度后绘制
	 */
	private void drawJustifiedLine(final Canvas canvas, final int lineIndex, String line, final float lineWidth) {

		float indentWidth = 0;

		/**
		 * 如果某行起始为两个空格，即“  ”（该行为一段文本的首行），则绘制空格，且宽度不参与后续计算
		 */
		if (hasIndent(lineIndex, line)) {
			canvas.drawText(TWO_CHINESE_BLANK, indentWidth, baseline, getPaint());
			indentWidth += StaticLayout.getDesiredWidth(TWO_CHINESE_BLANK, getPaint());
			line = line.substring(TWO_CHINESE_BLANK.length());
		}

		int gapCount = line.length() - 1;
		int i = 0;

		// 行首的两个全角空格整体绘制，不参与拉伸
		if (line.length() > 2 && line.charAt(0) == 12288 && line.charAt(1) == 12288) {
			String blank = line.substring(0, 2);
			float bw = StaticLayout.getDesiredWidth(blank, getPaint());
			canvas.drawText(blank, indentWidth, baseline, getPaint());
			indentWidth += bw;
			i = 2;
		}

		// Extra space per gap: viewWidth 300, lineWidth 280 and an 11-character line give gapCount
		// 10 and d = 2. lineWidth was measured on the whole line, indent included.
		float d = (viewWidth - lineWidth) / gapCount;

		for (; i < line.length(); i++) {
			String c = String.valueOf(line.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, indentWidth, baseline, getPaint());
			// Each step advances by the character's own width plus d, so the last character ends
			// at about viewWidth.
			indentWidth += cw + d;
		}
	}

	/**
	 * 判断该行是否有缩进
	 * 段落的起始行字符串前都含有TWO_CHINESE_BLANK
	 */
	private boolean hasIndent(final int lineIndex, String line) {
		// lineIndex is not read; only the first two characters decide, and a line of three
		// characters or fewer never counts as indented.
		return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
	}

	/**
	 * 当文本行尾无换行符且不为null及空字符串时，需要进行均匀拉伸
	 */
	private boolean needsJustify(String line) {
		if (line == null || line.length() == 0)
			return false;
		// A line that ends in a newline closes a paragraph, so it is drawn without stretching.
		return line.charAt(line.length() - 1) != '\n';
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onDraw(Canvas canvas) {

		// 获取布局
		Layout layout = getLayout();
		if (layout != null) {
			TextPaint paint = getPaint();
			paint.setColor(getCurrentTextColor());
			paint.drawableState = getDrawableState();
			viewWidth = getMeasuredWidth();

			// 获取文本
			String text = getText().toString();
			// 获取基准线位置
			baseline = 0;
			baseline += getTextSize();
			// 获取行高
			Paint.FontMetrics fm = paint.getFontMetrics();
			int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
			// The font height is scaled by the layout's spacing multiplier plus its extra spacing,
			// then truncated to int.
			lineHeight = (int) (lineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
			// 绘制文字
			int lineCount = layout.getLineCount();
			for (int i = 0; i < lineCount; i++) {
				int lineStart = layout.getLineStart(i);
				int lineEnd = layout.getLineEnd(i);
				float linWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());

				String line = text.substring(lineStart, lineEnd);
				// The last line is never stretched, and neither is any line that needsJustify
				// rejects.
				if (needsJustify(line) && i != lineCount - 1) {
					// The line's start character offset, not its line number, is passed as
					// lineIndex.
					drawJustifiedLine(canvas, lineStart, line, linWidth);
				} else {
					canvas.drawText(line, 0, baseline, paint);
				}

				// 设置基准线
				baseline += lineHeight;
			}
		} else {
			// getLineSpacingMultiplier and getLineSpacingExtra exist only from API 16, so below
			// that this branch draws nothing.
			if (16 <= android.os.Build.VERSION.SDK_INT) {
				staticLayout = new StaticLayout(getText(), getPaint(), getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL,
						getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
				staticLayout.draw(canvas);
			}
		}
	}
}
