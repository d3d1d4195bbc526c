package zz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;

import app.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTmpSmokeTest {
    static void idle() throws Exception {
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); }
    }

    static void rows(RecyclerView rv) {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        for (int k = 0; k < rv.getChildCount(); k++) {
            View c = rv.getChildAt(k);
            System.out.println("  row: " + ((TextView) c.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) c.findViewById(R.id.tv_data)).getText() + " | " + ((TextView) c.findViewById(R.id.tv_date)).getText());
        }
    }

    @Test
    public void media() throws Exception {
        Device.prepare();
        Device.file("DCIM/Trip/p1.jpg", 100);
        Device.file("DCIM/Trip/p2.jpg", 100);
        Device.file("Pictures/x.png", 100);
        Device.file("Music/a.mp3", 100);
        Device.file("Music/b.mp3", 100);
        Device.file("Movies/v.mp4", 100);

        MediaActivity a = Robolectric.buildActivity(MediaActivity.class, new Intent().putExtra("FILE_TYPE", 8)).setup().get();
        idle();
        RecyclerView rv = a.findViewById(R.id.recycle_folder);
        System.out.println("MA photos top: " + a.list.size());
        rows(rv);
        int idx = -1;
        for (int k = 0; k < a.list.size(); k++) if ("Trip".equals(a.list.get(k).title)) idx = k;
        rv.findViewHolderForAdapterPosition(idx).itemView.performClick();
        idle();
        System.out.println("MA in Trip: path=" + a.path + " n=" + a.list.size() + " nav=" + a.tvNav.getText());
        rows(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        System.out.println("MA toolbar_bottom visible: " + (a.findViewById(R.id.toolbar_bottom).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.img_cancel).performClick();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("MA photo opens: " + next.getComponent().getShortClassName());

        PlayPhotoActivity p = Robolectric.buildActivity(PlayPhotoActivity.class, next).setup().get();
        idle();
        System.out.println("Photo: photos=" + p.photos.size() + " index=" + p.currentIndex + " strip=" + p.isRecyclerVisible());
        View img = p.fragments.get(p.currentIndex).imgPhoto;
        img.performClick();
        System.out.println("Photo after tap strip=" + p.isRecyclerVisible() + " date=" + p.fragments.get(p.currentIndex).tvDate.getVisibility());

        // music: audio dialog
        MediaActivity m = Robolectric.buildActivity(MediaActivity.class, new Intent().putExtra("FILE_TYPE", 1)).setup().get();
        idle();
        RecyclerView mrv = m.findViewById(R.id.recycle_folder);
        rows(mrv);
        mrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        rows(mrv);
        mrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Fragment d = m.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog");
        System.out.println("audio dialog: " + d + " list=" + ((com.selvenia.file.manager.ui.media.audio.PlayAudioDialog) d).audioList.size());
        d.getView().findViewById(R.id.img_back).performClick();
        idle();
        System.out.println("after back canClicked=" + m.canClicked);

        // album browser
        MediaSecondActivity s = Robolectric.buildActivity(MediaSecondActivity.class, new Intent().putExtra("FILE_TYPE", 8)).setup().get();
        idle();
        RecyclerView srv = s.findViewById(R.id.recycle_folder);
        System.out.println("MSA albums: " + s.mediaItems.size());
        rows(srv);
        srv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        System.out.println("MSA in album: " + s.currentPath + " n=" + s.mediaItems.size());
        rows(srv);

        // video
        MediaActivity v = Robolectric.buildActivity(MediaActivity.class, new Intent().putExtra("FILE_TYPE", 14)).setup().get();
        idle();
        RecyclerView vrv = v.findViewById(R.id.recycle_folder);
        vrv.measure(0, 0); vrv.layout(0, 0, 1080, 1920);
        vrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        vrv.measure(0, 0); vrv.layout(0, 0, 1080, 1920);
        vrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent vi = shadowOf(v).getNextStartedActivity();
        System.out.println("video intent: " + vi.getComponent().getShortClassName());
        PlayVideoActivity pv = Robolectric.buildActivity(PlayVideoActivity.class, vi).setup().get();
        idle();
        System.out.println("video title=" + pv.tvTitle.getText() + " videos=" + pv.videos.size() + " player=" + pv.player + " playWhenReady=" + pv.player.getPlayWhenReady());
        pv.findViewById(R.id.exo_play).performClick();
        System.out.println("after tap playWhenReady=" + pv.player.getPlayWhenReady());
        pv.findViewById(R.id.img_full_screen).performClick();
        System.out.println("full screen=" + pv.fullScreen + " orientation=" + pv.getRequestedOrientation());
        pv.findViewById(R.id.img_back).performClick();
        System.out.println("finishing=" + pv.isFinishing());
    }
}
