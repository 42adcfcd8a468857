/*
 * Draws a vertical strip of index labels and maps each touch's vertical position to one label. It
 * reports label changes to a listener and shows the current label in an optional hint TextView.
 * Labels fill equal slices of the view height, so drawing and hit testing use the same index
 * arithmetic, and cutHot replaces the label set.
 */
package com.neusoft.niox.main.guide.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.niox.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SideBar extends View {
  private OnTouchingLetterChangedListener listener;

  /**
   * Entry 0 is a label drawn above A.
   */
  public String[] letters = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
      "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
      "W", "X", "Y", "Z", "#" };

  /**
   * -1 means no label is highlighted; otherwise it holds the last touched index.
   */
  private int selectedIndex = -1;
  private Paint paint = new Paint();
  private TextView letterHint;

  private StickyListHeadersListView listView;

  public SideBar(Context context) {
    super(context);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Sorts the given labels by the char code of their first character and copies them into letters.
   * A null list restores A to Z plus "#" without the leading entry, and an empty list leaves zero
   * labels.
   */
  public void cutHot(List<String> list) {
    if (list != null) {

      Collections.sort(list, new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
          return lhs.charAt(0) - rhs.charAt(0);
        }
      });
      Object[] temp = list.toArray();
      letters = new String[temp.length];
      for (int i = 0; i < temp.length; i++) {
        letters[i] = (String) temp[i];
      }
    } else {
      letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
          "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
          "W", "X", "Y", "Z", "#" };
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

    final int action = event.getAction();
    final float y = event.getY();
    final int oldIndex = selectedIndex;
    final OnTouchingLetterChangedListener listener = this.listener;
    // For example, a height of 560 with 28 labels and y = 100 gives 100 / 560 * 28 = 5, which is
    // "E". A touch above or below the view gives an out-of-range index that is ignored below.
    final int index = (int) (y / getHeight() * letters.length);

    switch (action) {
    // Lifting the finger clears the background and highlight and hides the hint.
    case MotionEvent.ACTION_UP:
      setBackgroundDrawable(new ColorDrawable(0x00000000));
      selectedIndex = -1;
      invalidate();
      if (letterHint != null) {
        letterHint.setVisibility(View.INVISIBLE);
      }
      break;

    default:
      // Down, move and other actions notify only when the index changes and is in range, so moving
      // within one slot fires once.
      if (oldIndex != index) {
        if (index >= 0 && index < letters.length) {
          if (listener != null) {
            listener.onTouchingLetterChanged(letters[index]);
          }
          if (letterHint != null) {
            letterHint.setText(letters[index]);
            letterHint.setVisibility(View.VISIBLE);
          }

          selectedIndex = index;

          invalidate();
        }
      }
      break;
    }
    // Returning true consumes every event, so the view keeps receiving the rest of the gesture.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);

    final int height = getHeight();
    final int width = getWidth();
    // Integer slot height; each label's baseline sits mid-slot, so a height of 560 with 28 labels
    // gives slot 20 and label 3 drawn at y 70.
    final int singleHeight = height / letters.length;

    for (int i = 0; i < letters.length; i++) {
      paint.setColor(getContext().getResources().getColor(R.color.text_dark_color));
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      paint.setAntiAlias(true);
      paint.setTextSize(26);

      if (i == selectedIndex) {
        paint.setColor(getContext().getResources()
            .getColor(R.color.primary_color));
        paint.setFakeBoldText(true);
      }

      float xPos = width / 2 - paint.measureText(letters[i]) / 2;

      float yPos = singleHeight * i + singleHeight / 2;
      canvas.drawText(letters[i], xPos, yPos, paint);
      // reset clears every property, so each pass sets the color, bold typeface, anti-aliasing and
      // size 26 again, and the selected label gets the primary color and fake bold.
      paint.reset();
    }
  }

  public void setListView(StickyListHeadersListView _listView) {
    listView = _listView;
    SectionIndexer sc = (SectionIndexer) _listView.getAdapter();
  }

  public void setOnTouchingLetterChangedListener(
      OnTouchingLetterChangedListener listener) {
    this.listener = listener;
  }

  public void setTextView(TextView textView) {
    this.letterHint = textView;
  }

  public interface OnTouchingLetterChangedListener {
    public void onTouchingLetterChanged(String s);
  }
}
