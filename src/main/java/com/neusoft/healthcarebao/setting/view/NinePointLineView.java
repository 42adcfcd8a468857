/*
 * Draws a 3x3 grid of dots, records the dots a finger passes through, and turns them into a string
 * of dot indexes 0–8. On finger-up, a pattern of at least MIN_POINTS dots goes to
 * onPatternComplete. That method checks it against the pattern saved in the "User" preferences or,
 * if none is saved, runs the two-draw setup whose progress is kept in "GUE_PWD". Each outcome
 * finishes the host activity, often after starting a new instance of the same activity class.
 * Wrong attempts are counted in that new intent's "count" extra.
 */
package com.neusoft.healthcarebao.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：设置(两次绘制一致后保存)、验证(连续错3次退出登录)、关闭
 * 用户设置在"User"中(gesturePwd/isSetGesture/closePwd)，设置过程的状态在"GUE_PWD"中
 */
public class NinePointLineView extends View {
	protected static final int MIN_POINTS = 4;
	protected static final int MAX_ERROR = 3;

	private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Centres of the nine dots in row-major order: index i is in column i % 3 and row i / 3. They
	 * are filled in onSizeChanged.
	 */
	private float[] px = new float[9];
	private float[] py = new float[9];
	private float radius;
	/**
	 * Dot indexes in the order they were touched; hit checks contains first, so no index appears
	 * twice.
	 */
	private List<Integer> selected = new ArrayList<Integer>();
	/**
	 * Current finger position for the trailing line; -1 means no finger is moving, and onDraw then
	 * skips that line.
	 */
	private float moveX = -1;
	private float moveY = -1;

	protected Activity activity;
	protected SharedPreferences settings;
	protected SharedPreferences shareDate;

	public NinePointLineView(Context context) {
		super(context);
		// The cast needs the view to be created with an Activity context; any other context throws
		// ClassCastException.
		activity = (Activity) context;
		settings = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		shareDate = context.getSharedPreferences("GUE_PWD", Context.MODE_PRIVATE);
		pointPaint.setColor(Color.LTGRAY);
		selectedPaint.setColor(Color.parseColor("#2196F3"));
		linePaint.setColor(Color.parseColor("#2196F3"));
		linePaint.setStrokeWidth(8);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is set equal to width, which keeps the grid square.
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Example: a 900 px view gives a cell of 300 and a radius of 50, and dot 4 has its centre
		// at (450, 450).
		float cell = Math.min(w, h) / 3f;
		radius = cell / 6f;
		for (int i = 0; i < 9; i++) {
			px[i] = cell * (i % 3) + cell / 2;
			py[i] = cell * (i / 3) + cell / 2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines are drawn before the circles, so the dots are painted on top of the lines.
		for (int i = 1; i < selected.size(); i++) {
			int a = selected.get(i - 1);
			int b = selected.get(i);
			canvas.drawLine(px[a], py[a], px[b], py[b], linePaint);
		}
		if (!selected.isEmpty() && moveX >= 0) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(px[last], py[last], moveX, moveY, linePaint);
		}
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(px[i], py[i], radius, selected.contains(i) ? selectedPaint : pointPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch drops any earlier selection and starts a fresh pattern.
			selected.clear();
			hit(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = x;
			moveY = y;
			hit(x, y);
			break;
		case MotionEvent.ACTION_UP:
			moveX = -1;
			moveY = -1;
			StringBuilder pwd = new StringBuilder();
			// Each index adds one digit, so touching dots 0, 4, 8, 5 gives "0485".
			for (int i : selected) {
				pwd.append(i);
			}
			selected.clear();
			invalidate();
			// A tap that hit no dot is ignored without a message; one to three dots show a hint
			// and produce no result.
			if (pwd.length() > 0) {
				if (pwd.length() < MIN_POINTS) {
					Toast.makeText(getContext(), "至少连接" + MIN_POINTS + "个点，请重新绘制", Toast.LENGTH_SHORT).show();
				} else {
					onPatternComplete(pwd.toString());
				}
			}
			return true;
		}
		invalidate();
		return true;
	}

	private void hit(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - px[i];
			float dy = y - py[i];
			// The hit area is a circle twice the drawn radius: squared distance ≤ (2r)², which is
			// r²·4.
			if (!selected.contains(i) && dx * dx + dy * dy <= radius * radius * 4) {
				selected.add(i);
			}
		}
	}

	/**
	 * 绘制完成：已设置手势密码时验证，否则进入设置流程
	 */
	protected void onPatternComplete(String pwd) {
		String gesturePwd = settings.getString("gesturePwd", "");
		// The draw is checked only when the flag is set and a pattern is stored; otherwise it
		// counts as setup input.
		if (settings.getBoolean("isSetGesture", false) && gesturePwd.length() > 0) {
			verify(pwd, gesturePwd);
		} else {
			setNewPwd(pwd);
		}
	}

	protected void verify(String pwd, String gesturePwd) {
		if (pwd.equals(gesturePwd)) {
			// closePwd marks a request to disable the lock; after a correct draw, the flag and the
			// stored pattern are cleared too.
			if (settings.getBoolean("closePwd", false)) {
				// 验证通过后关闭手势密码
				settings.edit().putBoolean("closePwd", false).putBoolean("isSetGesture", false)
						.putString("gesturePwd", "").commit();
			}
			activity.finish();
			return;
		}
		// The count travels in the intent because each wrong draw restarts the activity. The first
		// miss gives 1, and the third gives 3, which reaches MAX_ERROR.
		int count = activity.getIntent().getIntExtra("count", 0) + 1;
		if (count >= MAX_ERROR) {
			// 连续错误，退出登录
			((MyApp) activity.getApplicationContext()).setLogin(false);
			// The stored user id and pattern are cleared along with the flag, so onPatternComplete
			// treats the next draw as setup.
			settings.edit().putBoolean("isSetGesture", false).putString("userId", "")
					.putString("gesturePwd", "").commit();
			Toast.makeText(getContext(), "手势密码错误次数过多，请重新登录", Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			// The activity is relaunched with showError and the new count, and the next draw
			// starts from a new instance.
			Intent intent = new Intent(activity, activity.getClass());
			intent.putExtra("showError", true);
			intent.putExtra("count", count);
			activity.startActivity(intent);
		}
		// Both failure branches reach this line, and the current screen closes after the next one
		// has started.
		activity.finish();
	}

	/**
	 * 设置新密码：第一次绘制暂存，第二次一致则保存，不一致则提示重画
	 */
	protected void setNewPwd(String pwd) {
		// First draw: the pattern is stored as FIRST_PWD and SECOND_ERROR is reset.
		if (!shareDate.getBoolean("IS_SET_FIRST", false)) {
			shareDate.edit().putBoolean("IS_SET_FIRST", true).putBoolean("SECOND_ERROR", false)
					.putString("FIRST_PWD", pwd).commit();
		} else if (pwd.equals(shareDate.getString("FIRST_PWD", ""))) {
			// On a match, the pattern is saved to "User" and GUE_PWD is wiped, so a later setup
			// starts again from the first draw.
			settings.edit().putString("gesturePwd", pwd).putBoolean("isSetGesture", true).commit();
			shareDate.edit().clear().commit();
			Toast.makeText(getContext(), "手势密码设置成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		} else {
			// On a mismatch FIRST_PWD is kept, so the retry is compared with the same first
			// pattern.
			shareDate.edit().putBoolean("SECOND_ERROR", true).commit();
		}
		// Reached after the first draw or a mismatch; the activity is relaunched for the next
		// draw.
		activity.startActivity(new Intent(activity, activity.getClass()));
		activity.finish();
	}
}
