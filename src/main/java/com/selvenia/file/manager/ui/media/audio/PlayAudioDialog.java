/*
 * Shows a dialog that plays a list of audio files with ExoPlayer, starting at a chosen item.
 * newInstance packs the list JSON, the chosen item's JSON and a start index into arguments, and
 * view setup decodes them into audioList, audioPath and the title. initPlayer joins audioList into
 * one concatenated source and seeks to the start item. The lifecycle methods create the player in
 * onStart or onResume and release it in onStop or onPause, depending on the API level. Cancel and
 * dismiss both notify cancelListener.
 */
package com.selvenia.file.manager.ui.media.audio;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;

import app.model.FileItem;
import app.ui.ads.BaseDialogFragment;
import app.audio.dialog.AudioListTypeToken;
import app.audio.dialog.FileDataSourceFactory;
import app.audio.dialog.PlayerStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayAudioDialog extends BaseDialogFragment {

    @BindView(R.id.exo_play)
    public PlayerView playerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Optional, and null skips notification. It is called from both onCancel and onDismiss, so a
     * cancelled dialog can trigger it twice.
     */
    public CancelListener cancelListener;

    public interface CancelListener {
        void cancel();
    }

    public void showDialog(FragmentManager manager) {
        super.show(manager, "PlayAudioDialog");
    }

    /**
     * Non-null only between initPlayer and a release; onResume uses null to decide whether to
     * build a new one.
     */
    public SimpleExoPlayer player;

    /**
     * Returns the dialog's current player, which is null whenever none has been built or it has
     * been released.
     */
    public static SimpleExoPlayer getPlayer(PlayAudioDialog dialog) {
        return dialog.player;
    }

    /**
     * Filled from the LIST_AUDIO JSON, or with only the chosen item when that JSON parses to null.
     */
    public List<FileItem> audioList = new ArrayList<>();

    /**
     * Index into audioList, used as the window index for the initial seek; defaults to 0.
     */
    public int position = 0;
    /**
     * The chosen item's displayName; while it is null, onStart and onResume never build the
     * player.
     */
    public String audioPath;

    public PlayAudioDialog() {

    }

    /**
     * listAudio and audio must be JSON that the parsing in initViews and onCreateView can read
     * back as a FileItem list and a FileItem.
     */
    public static PlayAudioDialog newInstance(String listAudio, String audio, int position) {
        PlayAudioDialog dialogPlayAudio = new PlayAudioDialog();
        Bundle bundle = new Bundle();
        bundle.putString("LIST_AUDIO", listAudio);
        bundle.putString("AUDIO", audio);
        bundle.putInt("POSITION", position);
        dialogPlayAudio.setArguments(bundle);
        return dialogPlayAudio;
    }

    @Override
    public void initViews(View rootView) {
        position = getArguments().getInt("POSITION", 0);
        FileItem audio = FileItem.fromJson(getArguments().getString("AUDIO"));
        audioPath = audio.displayName;
        tvTitle.setText(audio.title);

        String audioListString = getArguments().getString("LIST_AUDIO");

        audioList.clear();
        try {
            // The type token supplies the generic list type to Gson; a null JSON string yields a
            // null list. A parse error is only logged, which leaves audioList empty and gives the
            // player no sources.
            List<FileItem> list = App.getInstance().getGson().fromJson(audioListString, new AudioListTypeToken(this).getType());
            if (list != null) {
                audioList.addAll(list);
            } else {
                audioList.add(audio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerView.setUseController(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_play_audio, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Touches outside the dialog no longer close it.
        getDialog().setCanceledOnTouchOutside(false);
        // Repeats initViews, which runs after this and clears audioList first, so each item is
        // listed once.
        position = getArguments().getInt("POSITION", 0);
        FileItem audio = FileItem.fromJson(getArguments().getString("AUDIO"));
        audioPath = audio.displayName;
        tvTitle.setText(audio.title);

        String audioListString = getArguments().getString("LIST_AUDIO");

        try {
            List<FileItem> list = App.getInstance().getGson().fromJson(audioListString, new AudioListTypeToken(this).getType());
            if (list != null) {
                audioList.addAll(list);
            } else {
                audioList.add(audio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerView.setUseController(true);
        return view;
    }

    private void initPlayer() {
        playerView.requestFocus();

        player = new SimpleExoPlayer.Builder(host).build();
        player.addListener(new PlayerStateListener(this));

        playerView.setPlayer(player);

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

        Uri uri;
        DataSpec dataSpec;
        FileDataSource fileDataSource;
        FileDataSourceFactory fileDataSourceFactory;
        MediaSource mediaSource;

        // One media source per item in list order, so window indexes match audioList indexes.
        for (FileItem audio : audioList) {
            // Each file is opened once up front and closed again; a failed open is only logged and
            // the source is still added.
            uri = Uri.fromFile(new File(audio.displayName));
            dataSpec = new DataSpec(uri, 0);
            fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            fileDataSourceFactory = new FileDataSourceFactory(this, fileDataSource);

            // Constant-bitrate seeking lets seeks work in files without a seek index by assuming a
            // fixed bitrate; the tag marks each window with its file path.
            mediaSource = new ProgressiveMediaSource.Factory(fileDataSourceFactory,
                new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)).setTag(audio.displayName).createMediaSource(uri);
            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        // The items play as consecutive windows, so seekTo(position, 0) starts at the beginning of
        // that item; for example, position 2 starts at the third file.
        player.prepare(concatenatingMediaSource);
        player.seekTo(position, 0);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop, so it keeps playing while the
        // dialog is visible but not resumed.
        if (Util.SDK_INT > Build.VERSION_CODES.M && audioPath != null) {
            initPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // At or below API 23 this builds the player on every resume; above it, this builds one
        // only if onStart left player null.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null) && audioPath != null) {
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with creation in onResume on these API levels; nulling player lets the next
        // onResume rebuild it.
        if (Util.SDK_INT <= Build.VERSION_CODES.M && player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with creation in onStart on these API levels; nulling player lets onStart or
        // onResume rebuild it.
        if (Util.SDK_INT > Build.VERSION_CODES.M && player != null) {
            player.release();
            player = null;
        }
    }
}
