/*
 * Gson type token that captures the generic type List<FileItem> at runtime, so JSON can be read
 * back into a typed list.
 */
package app.audio.dialog;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.google.gson.reflect.TypeToken;

import app.model.FileItem;

import java.util.List;

public class AudioListTypeToken extends TypeToken<List<FileItem>> {
    public AudioListTypeToken(PlayAudioDialog dialog) {
    }
}
