/*
 * Wires a touch-sensing view so that a quick tap hides a target view and a long press shows it at
 * the press point. The touch listener stores the press time and a clamped position in shared
 * fields on ACTION_DOWN. The long-click listener later reads those fields to place the target.
 * Both listeners return false, so the view's own click and long-click handling still runs. One
 * singleton holds the position, so all bound pairs share it.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zx.a2_melvatec.app.MelvaTecApplication;

/**
 * 悬浮窗触摸助手
 * <p>用于支持悬浮窗的短按隐藏和长按显示功能。</p>
 *
 * <p>主要功能：</p>
 * <ul>
 *   <li>按下后300ms内松手时隐藏目标视图</li>
 *   <li>长按时在触摸位置显示目标视图</li>
 *   <li>记录最后一次按下的时间戳，用于判断手势操作</li>
 * </ul>
 *
 * <p>使用方式：</p>
 * <pre>{@code
 * FloatingDragHelper helper = FloatingDragHelper.getInstance();
 * helper.bindDraggable(dragView, targetView);
 * }</pre>
 */
public class FloatingDragHelper {

	public static class SingletonHolder {
		public static final FloatingDragHelper INSTANCE = new FloatingDragHelper();

		private SingletonHolder() {
		}
	}

	public static FloatingDragHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}
	/**
	 * 记录最后一次按下的时间戳
	 */
	public static long lastTouchTime = 0;

	/**
	 * 获取最后一次按下的时间戳
	 *
	 * @return 最后按下时间（毫秒）
	 */
	public static long getLastTouchTime() {
		return lastTouchTime;
	}



	/**
	 * Set on ACTION_DOWN in the drag view's own coordinates, then applied unchanged as the
	 * target's left and top margins.
	 */
	public int posX, posY;

	private FloatingDragHelper() {
	}

	/**
	 * 绑定触摸视图
	 *
	 * <p>为指定的 dragView 添加触摸监听和长按监听，
	 * 实现短按隐藏、长按显示等功能。</p>
	 *
	 * @param dragView   触摸感应视图，用于接收触摸事件
	 * @param targetView 目标视图，长按时移动到触摸位置并显示，短按时隐藏
	 */
	public void bindDraggable(View dragView, View targetView) {
		dragView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int eventAction = event.getAction();
				switch (eventAction) {

					case MotionEvent.ACTION_DOWN:
						// 按下时记录时间戳和初始位置
						lastTouchTime = System.currentTimeMillis();
						int screenW = AppUtils.getScreenWidth(MelvaTecApplication.getInstance());
						posX = (int) event.getX();
						// Keeps posX at least 75dp from the right screen edge. For example, on a
						// 1080px screen at density 3 (225px), a press at x=1000 becomes 855.
						if ((screenW - posX) < AppUtils.dpToPx(75f)) {
							posX=screenW - AppUtils.dpToPx(75f);
						}
						posY = (int) event.getY();
						break;

					case MotionEvent.ACTION_UP:
						// 松手时若距按下不足300ms，视为短按并隐藏目标视图
						if (System.currentTimeMillis() - lastTouchTime < 300L) {
							targetView.setVisibility(View.GONE);
						}
						break;
				}
				return false;
			}
		});

		dragView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 长按后显示目标视图并应用新位置
				ViewGroup.MarginLayoutParams params =
						(ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
				params.setMargins(posX, posY, 0, 0);
				targetView.setLayoutParams(params);
				targetView.setVisibility(View.VISIBLE);
				return false;
			}
		});
	}
}
