package com.selrelio.util;

/** 舞台的层, 由下到上。 */
public enum GameLayer {
	sprite, ui, top, max
}
