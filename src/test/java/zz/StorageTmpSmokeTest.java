package zz;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StorageTmpSmokeTest {
    @Test
    public void browse() throws Exception {
        Device.prepare();
        Device.file("Alpha/a.txt", 10);
        Device.file("Alpha/b.txt", 10);
        Device.file("zeta.txt", 2048);
        Intent i = new Intent().putExtra("TYPE", "Other").putExtra("FOlDER_PATH", Environment.getExternalStorageDirectory().getAbsolutePath());
        StorageActivity a = Robolectric.buildActivity(StorageActivity.class, i).setup().get();
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("basePath=" + a.basePath + " files=" + a.fileList.size());
        RecyclerView rv = a.findViewById(R.id.recycle_folder);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        for (int k = 0; k < rv.getChildCount(); k++) {
            View c = rv.getChildAt(k);
            System.out.println("row: " + ((TextView) c.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) c.findViewById(R.id.tv_data)).getText() + " | " + ((TextView) c.findViewById(R.id.tv_date)).getText());
        }
        // search
        a.findViewById(R.id.img_search).performClick();
        ((TextView) a.findViewById(R.id.edt_search)).setText("zet");
        System.out.println("after search: " + a.fileList.size());
        a.findViewById(R.id.img_search).performClick();
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("after clear: " + a.fileList.size());
        // open folder Alpha
        int idx = -1;
        for (int k = 0; k < a.fileList.size(); k++) if ("Alpha".equals(a.fileList.get(k).title)) idx = k;
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(idx).itemView.performClick();
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("in Alpha: " + a.currentPath + " files=" + a.fileList.size() + " crumbs=" + a.navList.size());
        // more menu -> new folder
        a.findViewById(R.id.img_more).performClick();
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("ToolDialog");
        System.out.println("tool dialog: " + f);
        f.getView().findViewById(R.id.layout_new_folder).performClick();
        ShadowLooper.idleMainLooper();
        Fragment ed = a.getSupportFragmentManager().findFragmentByTag("NewFolderDialog");
        System.out.println("edit dialog: " + ed);
        ((TextView) ed.getView().findViewById(R.id.edt_message)).setText("Made");
        ed.getView().findViewById(R.id.btn_submit).performClick();
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("made exists: " + new File(Environment.getExternalStorageDirectory(), "Alpha/Made").isDirectory() + " files=" + a.fileList.size());
        // crumb back
        a.findViewById(R.id.img_undo).performClick();
        for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("after undo: " + a.currentPath + " crumbs=" + a.navList.size());
        // selection via long press + rename enabled
        a.findViewById(R.id.img_more).performClick();
        ShadowLooper.idleMainLooper();
        a.getSupportFragmentManager().findFragmentByTag("ToolDialog").getView().findViewById(R.id.layout_select_all).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("toolbar_bottom visible: " + (a.findViewById(R.id.toolbar_bottom).getVisibility() == View.VISIBLE));
        a.onBackPressed();
        System.out.println("toolbar_bottom after back: " + (a.findViewById(R.id.toolbar_bottom).getVisibility() == View.VISIBLE));
    }
}
