/*
 * Plays sound effects and looping music from internal ogg files. Sounds load on first use and are
 * cached by id. Only one Music exists, replaced on each playMusic. musicId remembers the last
 * requested track so re-enabling music restarts it. Runtime errors while loading or playing are
 * caught and ignored.
 */
package com.selrelio.Ui;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** 音效 sound/<id>.ogg 与音乐 music/<id>.ogg, 带开关。文件缺失或设备出错时不出声。 */
public class GameSound {
	boolean musicOpen = true, soundOpen = true;
	HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();
	Music music;
	int musicId = -1;

	public void playSound(int id) {
		if (!soundOpen) {
			return;
		}
		try {
			Sound s = sounds.get(id);
			if (s == null) {
				s = Gdx.audio.newSound(Gdx.files.internal("sound/" + id + ".ogg"));
				sounds.put(id, s);
			}
			s.play();
		} catch (RuntimeException e) {
		}
	}

	public void closeSound(int id) {
		if (sounds.get(id) != null) {
			sounds.get(id).stop();
		}
	}

	public void playMusic(int id) {
		if (music != null) {
			// The old track is disposed first, even when music is switched off.
			music.dispose();
			music = null;
		}
		// Stored before the open check, so setMusicOpen(true) can start this track later.
		musicId = id;
		if (!musicOpen) {
			return;
		}
		try {
			music = Gdx.audio.newMusic(Gdx.files.internal("music/" + id + ".ogg"));
			music.setLooping(true);
			music.play();
		} catch (RuntimeException e) {
		}
	}

	public void setMusicOpen(boolean open) {
		musicOpen = open;
		if (!open && music != null) {
			music.dispose();
			music = null;
		} else if (open && music == null && musicId >= 0) {
			playMusic(musicId);
		}
	}

	public void setSoundOpen(boolean open) {
		soundOpen = open;
	}
}
