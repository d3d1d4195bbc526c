package com.selvenia.file.manager.ui.media.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;

import app.model.FileItem;
import app.ui.ads.AdActivity;
import app.video.listeners.FileDataSourceFactory;
import app.video.listeners.PlayerEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that plays a list of videos as one playlist, starting at POSITION. The title follows the
 * video being played.
 */
public class PlayVideoActivity extends AdActivity {

    @BindView(R.id.exo_play)
    public PlayerView playerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Null before the first initPlayer and after each release; the handlers check for null before
     * use.
     */
    public SimpleExoPlayer player;

    /**
     * Filled once in initViews. The playlist order follows this list, and so does the window index
     * used in the seek.
     */
    public List<FileItem> videos = new ArrayList<>();

    public int currentIndex = 0;
    public String videoPath;

    public boolean fullScreen = false;

    /**
     * Static access to player, which may be null between a release and the next initPlayer.
     */
    public static SimpleExoPlayer getPlayer(PlayVideoActivity activity) {
        return activity.player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        setUnbinder(ButterKnife.bind(this));

        initViews();
    }

    /**
     * VIDEO is the opened item as JSON and LIST_VIDEO the JSON list it was opened from; POSITION
     * is its index in that list.
     */
    public void initViews() {
        Intent intent = getIntent();
        // Defaults to 0, the first video, when POSITION is missing.
        currentIndex = intent.getIntExtra("POSITION", 0);
        // displayName is used as the file path, both here and when building each media source.
        FileItem video = FileItem.fromJson(intent.getStringExtra("VIDEO"));
        // VIDEO must be present and parse to an item before its fields are read.
        videoPath = video.displayName;
        tvTitle.setText(video.title);

        // currentIndex must be a valid index into this list for the seek in initPlayer.
        videos.addAll(FileItem.listFromJson(intent.getStringExtra("LIST_VIDEO")));
        playerView.setUseController(true);
    }

    /**
     * Builds a new player on each call; the previous one has already been released in onPause or
     * onStop and set to null.
     */
    private void initPlayer() {
        playerView.requestFocus();

        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(this));

        playerView.setPlayer(player);

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

        Uri uri;
        FileDataSourceFactory fileDataSourceFactory;
        MediaSource mediaSource;

        for (FileItem video : videos) {
            // Each video gets its own file source; the player opens it when the video is loaded.
            uri = Uri.fromFile(new File(video.displayName));
            fileDataSourceFactory = new FileDataSourceFactory(this, new FileDataSource());

            mediaSource = new ProgressiveMediaSource.Factory(fileDataSourceFactory,
                new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)).setTag(video.displayName).createMediaSource(uri);
            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        // prepare must come before seekTo so the concatenated windows exist to seek into.
        player.prepare(concatenatingMediaSource);
        // The window index is the position within videos.
        player.seekTo(currentIndex, 0);
        player.setPlayWhenReady(true);
    }

    @OnClick(R.id.exo_play)
    public void onExoPlayClicked() {
        // A tap on the video pauses it while playing and resumes it while paused.
        if (player != null) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @OnClick(R.id.img_full_screen)
    public void onFullScreenBtnClick() {
        // Full screen turns the screen to landscape and hides the status bar; a second tap gives
        // both back.
        if (fullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        fullScreen = !fullScreen;
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        // The caller re-enables its list in onActivityResult whatever the result code.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop; at 23 and below, from onResume to
        // onPause.
        if (Util.SDK_INT > Build.VERSION_CODES.M && videoPath != null) {
            initPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above API 23, onStart has already built the player, so the null check stops a second
        // player being made here.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null) && videoPath != null) {
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M && player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M && player != null) {
            player.release();
            player = null;
        }
    }
}
