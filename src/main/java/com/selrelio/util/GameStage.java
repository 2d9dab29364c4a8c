/*
 * Owns the single Stage and one Group per GameLayer. The groups are added to the root in enum
 * order, so later layers draw above earlier ones. Inside a layer, actors stay sorted by an integer
 * index kept in layIndex. The add helpers first remove the actor from any parent, so moving it to
 * another layer or index takes one call. init must run before any add or clear.
 */
package com.selrelio.util;

import java.util.WeakHashMap;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * 唯一的舞台: 800x480, y 向下。根下每个 GameLayer 一个 Group, 由下到上。
 * 层内按层索引排序; 直接加入的放在最上面。
 */
public class GameStage {
	public static Stage stage;
	static Group[] layers;
	/**
	 * Weak keys let an entry disappear once its actor is otherwise unreachable. An actor with no
	 * entry counts as index 0.
	 */
	static WeakHashMap<Actor, Integer> layIndex = new WeakHashMap<Actor, Integer>();

	public static void init() {
		OrthographicCamera camera = new OrthographicCamera();
		// true makes y grow downward, which matches the flipped regions the image actors draw.
		camera.setToOrtho(true, 800, 480);
		stage = new Stage(new StretchViewport(800, 480, camera));
		layers = new Group[GameLayer.values().length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new Group();
			stage.addActor(layers[i]);
		}
	}

	static int indexOf(Actor actor) {
		Integer i = layIndex.get(actor);
		return i == null ? 0 : i;
	}

	public static void addActorByLayIndex(Actor actor, int index, GameLayer layer) {
		// Removing first keeps the actor from being counted among the children while its slot is
		// searched.
		actor.remove();
		SnapshotArray<Actor> children = layers[layer.ordinal()].getChildren();
		int at = children.size;
		// Walks left past each child with a larger index, so the actor lands after every child
		// with an equal or smaller index. Example: children indexed 0, 2, 5 and new index 2 stop
		// at at=2, between the 2 and the 5.
		while (at > 0 && indexOf(children.get(at - 1)) > index) {
			at--;
		}
		layIndex.put(actor, index);
		layers[layer.ordinal()].addActorAt(at, actor);
	}

	public static void addActorToMyStage(GameLayer layer, Actor actor) {
		actor.remove();
		SnapshotArray<Actor> children = layers[layer.ordinal()].getChildren();
		// Reuses the top child's index so the actor ends up on top of the layer; an empty layer
		// uses 0. The removal above keeps the actor from peeking at itself.
		addActorByLayIndex(actor, children.size == 0 ? 0 : indexOf(children.peek()), layer);
	}

	public static void addActorToUiLayer(Actor actor) {
		addActorToMyStage(GameLayer.ui, actor);
	}

	public static void addActorToTopLayer(Actor actor) {
		addActorToMyStage(GameLayer.top, actor);
	}

	/** index 是 ui 层内的层索引。 */
	public static void addActor(Actor actor, int index) {
		addActorByLayIndex(actor, index, GameLayer.ui);
	}

	public static void removeActor(Actor actor) {
		if (actor != null) {
			actor.remove();
		}
	}

	/** 不论在哪一层都移除。 */
	public static void removeActor(GameLayer layer, Actor actor) {
		// The layer argument is ignored; removal goes through the actor's own parent.
		removeActor(actor);
	}

	public static void removeTopLayerActor(GameLayer layer, Actor actor) {
		removeActor(actor);
	}

	public static void removeActorForArray(Actor[] actors) {
		if (actors != null) {
			for (Actor a : actors) {
				removeActor(a);
			}
		}
	}

	public static void removeActorForArray(Actor[][] actors) {
		for (Actor[] a : actors) {
			removeActorForArray(a);
		}
	}

	/**
	 * Empties each layer group but leaves the groups on the stage; layIndex is not touched here.
	 */
	public static void clearAllLayers() {
		for (Group g : layers) {
			g.clearChildren();
		}
	}
}
