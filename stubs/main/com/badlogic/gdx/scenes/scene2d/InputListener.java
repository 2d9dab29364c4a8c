// Replaces libGDX 1.3.1's InputListener (same package, same API) to add the static
// setOnePress(boolean) that GameOpen calls; it comes before the gdx jar on the class path.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;

/** Unpacks {@link InputEvent}s and calls the matching method; the methods do nothing by default. A touchDown that returns
 * true is handled, and Actor.notify then gives this listener the touch focus, so it gets that pointer's drags and touchUp. */
public class InputListener implements EventListener {
	static private final Vector2 tmpCoords = new Vector2();
	/** 单点模式: 一个手指按下时, 忽略其他手指的按下 */
	static private boolean onePress;
	/** 当前按下并被接收的手指, -1 表示没有 */
	static private int downPointer = -1;

	public static void setOnePress (boolean b) {
		onePress = b;
	}

	public boolean handle (Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent)e;
		Type type = event.getType();
		if (type == Type.keyDown) return keyDown(event, event.getKeyCode());
		if (type == Type.keyUp) return keyUp(event, event.getKeyCode());
		if (type == Type.keyTyped) return keyTyped(event, event.getCharacter());

		event.toCoordinates(event.getListenerActor(), tmpCoords);
		float x = tmpCoords.x, y = tmpCoords.y;
		int pointer = event.getPointer();
		switch (type) {
		case touchDown:
			if (onePress && downPointer != -1 && downPointer != pointer) return false;
			if (!touchDown(event, x, y, pointer, event.getButton())) return false;
			downPointer = pointer;
			return true;
		case touchUp:
			if (pointer == downPointer) downPointer = -1;
			touchUp(event, x, y, pointer, event.getButton());
			return true;
		case touchDragged:
			touchDragged(event, x, y, pointer);
			return true;
		case mouseMoved:
			return mouseMoved(event, x, y);
		case scrolled:
			return scrolled(event, x, y, event.getScrollAmount());
		case enter:
			enter(event, x, y, pointer, event.getRelatedActor());
			return false;
		case exit:
			exit(event, x, y, pointer, event.getRelatedActor());
			return false;
		default:
			return false;
		}
	}

	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged (InputEvent event, float x, float y, int pointer) {
	}

	public boolean mouseMoved (InputEvent event, float x, float y) {
		return false;
	}

	public void enter (InputEvent event, float x, float y, int pointer, Actor fromActor) {
	}

	public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
	}

	public boolean scrolled (InputEvent event, float x, float y, int amount) {
		return false;
	}

	public boolean keyDown (InputEvent event, int keycode) {
		return false;
	}

	public boolean keyUp (InputEvent event, int keycode) {
		return false;
	}

	public boolean keyTyped (InputEvent event, char character) {
		return false;
	}
}
