/*
 * Lists files over 20 MB from the device media store and opens the tapped one with a handler
 * chosen by its type. loadFiles queries MediaStore into allFiles, then copies either the first two
 * rows or all of them into visibleFiles, the list the adapter shows. The layout_more click flips
 * expanded and refills that list the same way. onItemClick sends APKs to an install flow, media to
 * in-app players and other files to external viewers through provider Uris. The interactive flag
 * blocks further taps until a result or a cancel arrives.
 */
package com.selvenia.file.manager.ui.main.analyze.largeFile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.basicMedia.MediaAdapter;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.support.GenericFileProvider;

import app.analyze.largeFile.listeners.PlayAudioCancelListener;
import app.cache.model.DefaultItemLayout;
import app.model.FileItem;
import app.model.FileMimeUtils;
import app.model.FileTypeUtils;
import app.model.Settings;
import app.storage.util.StorageUtils;
import app.ui.ads.BaseFragment;
import app.util.ColorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LargeFileFragment extends BaseFragment
        implements MediaAdapter.ItemListener, MainActivity.Refreshable, AnalyzeFragment.RefreshCallback {
  @BindView(R.id.tv_more)
  public TextView tvMore;

  @BindView(R.id.recycler)
  public RecyclerView recycler;

  @BindView(R.id.btn_hide)
  public AppCompatButton btnHide;

  /**
   * Rows the adapter displays. The adapter is constructed with this same list instance, so the
   * list is cleared and refilled in place rather than reassigned.
   */
  public List<FileItem> visibleFiles = new ArrayList<>();
  /**
   * Every row kept from the last query, in descending size order. It is replaced wholesale on each
   * load, and the playlists in onItemClick are built from it.
   */
  public List<FileItem> allFiles = new ArrayList<>();
  public MediaAdapter adapter;
  /**
   * When false, only the first two rows of allFiles (the two largest) are shown; when true, every
   * row is.
   */
  public boolean expanded = false;
  /**
   * APK waiting for the unknown-sources permission. It is set only in onItemClick and read in
   * onActivityResult.
   */
  public FileItem pendingFile;
  /**
   * Gate against double taps; onItemClick clears it and the result callbacks, error paths or the
   * audio cancel listener set it back.
   */
  public boolean interactive = true;

  public LargeFileFragment() {
    // Required empty public constructor
  }

  /**
   * Returns the value it just stored, so the call can be used as an expression.
   */
  public static boolean setInteractive(LargeFileFragment fragment, boolean interactive) {
    fragment.interactive = interactive;
    return interactive;
  }

  @Override
  public void refresh() {
    loadFiles();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void reloadFiles() {
    loadFiles();
    adapter.notifyDataSetChanged();
  }

  public final void loadFiles() {
    // When the loaded settings are enabled, hide is true and dot-prefixed names are filtered out
    // below. Null settings keep every row.
    Settings settings = ColorUtils.loadConfig();
    boolean hide;
    if (settings != null && settings.enabled) {
      hide = true;
    } else {
      hide = false;
    }

    List<FileItem> results = new ArrayList<>();
    Context context = App.getInstance().getApplicationContext();
    ContentResolver contentResolver = context.getContentResolver();
    // Reads the external volume's Files table for name, absolute path and modified time, sorted by
    // SIZE descending so the largest rows come first.
    Uri fileUri = MediaStore.Files.getContentUri("external");
    String[] filePathColumn = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
    String sortBy = MediaStore.Files.FileColumns.SIZE + " DESC";
    // files larger than 20 MB, biggest first
    long minSize = 20;
    String sizeGreaterThanPref = MediaStore.Files.FileColumns.SIZE + ">?";
    // The threshold goes in as a bound string argument: 20 * 1024 * 1024 = 20971520, so the
    // selection becomes SIZE > 20971520.
    String[] selectionArgsPref = {minSize * 1024* 1024+ ""};
    Cursor fileCursor = contentResolver.query(fileUri,
            filePathColumn,
            sizeGreaterThanPref,
            selectionArgsPref,
            sortBy);
    if (fileCursor != null) {
      // A null or empty cursor leaves results empty, so allFiles and visibleFiles both end up with
      // no rows.
      if (fileCursor.getCount() > 0) {
        if (fileCursor.moveToFirst()) {
          do {
            String filePath = fileCursor.getString(fileCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            String folder = StorageUtils.getParentPath(filePath);
            String fileName = fileCursor.getString(fileCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
            int iconRes = FileTypeUtils.getFileType(filePath, false);
            String folderName = StorageUtils.getFileName(folder);
            FileItem fileItem = new FileItem();
            // The row keeps the folder's last path component in mimeType and the full parent
            // folder path in extension. onItemClick later passes extension on as FOlDER_PATH.
            fileItem.mimeType = folderName;
            fileItem.extension = folder;
            fileItem.iconRes = iconRes;
            fileItem.hidden = false;
            fileItem.thumbnailPath = null;
            fileItem.directory = false;
            fileItem.setSize(null);
            fileItem.dataPath = null;
            fileItem.setModifiedDate(null);
            fileItem.setDuration(null);
            // displayName holds the absolute path and title the plain name. Every later type
            // check, lookup and Uri uses displayName.
            fileItem.displayName = filePath;
            fileItem.title = fileName;
            fileItem.owner = null;
            fileItem.selectedItem = false;

            if (hide){
              // indexOf('.') != 0 drops names such as ".nomedia" that start with a dot. While
              // hiding, a null name is dropped too.
              if (fileName != null && fileName.indexOf('.') != 0){
                results.add(fileItem);
              }
            }else {
              results.add(fileItem);
            }



          } while (fileCursor.moveToNext());
        }
      }
      fileCursor.close();
    }

    allFiles = results;

    // Same fill as onLayoutMoreClicked. With rows A, B, C, collapsed mode shows A and B, and
    // expanded mode shows all three.
    visibleFiles.clear();
    if (expanded) {
      visibleFiles.addAll(allFiles);
      tvMore.setText(host.getResources().getString(R.string.collapse));
      btnHide.setText(host.getResources().getString(R.string.hide));
    } else {
      tvMore.setText(host.getResources().getString(R.string.all));
      btnHide.setText(host.getResources().getString(R.string.more));
      if (allFiles.size() > 0) {
        visibleFiles.add(allFiles.get(0));
      }
      if (allFiles.size() > 1) {
        visibleFiles.add(allFiles.get(1));
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every returned request re-enables taps, including those started with code 103 from
    // onItemClick.
    interactive = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // 332 is the request started from onItemClick when the unknown-sources permission is missing.
      if (requestCode == 332) {
        if (resultCode == Activity.RESULT_OK) {
          // RESULT_OK alone is not taken as a grant; the permission is checked again before
          // pendingFile is installed.
          if (host.getPackageManager().canRequestPackageInstalls()) {
            installApk(pendingFile);
          } else {
            Toast.makeText(host, "App need some permissions to run !", Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      int mMode = getArguments().getInt("ARG_MODE");
      String mParam2 = getArguments().getString("param2");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_analyze_larger_file, container, false);
    // Binding must come before loadFiles, which writes to tvMore and btnHide.
    unbinder = ButterKnife.bind(this, view);

    loadFiles();
    adapter = new MediaAdapter(visibleFiles, this, new DefaultItemLayout());
    // A span count of 1 makes the grid a single-column list. Nested scrolling is turned off below,
    // so the list does not take part in its parent's nested scrolling.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(host, 1);
    recycler.setLayoutManager(gridLayoutManager);
    recycler.setAdapter(adapter);
    recycler.setHasFixedSize(true);
    recycler.setNestedScrollingEnabled(false);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick(R.id.layout_more)
  public void onLayoutMoreClicked() {
    // Blocks onItemClick while the lists are rebuilt.
    interactive = false;
    // Only visibleFiles is refilled from the cached allFiles; no new query is made.
    expanded = !expanded;
    visibleFiles.clear();
    if (expanded) {
      visibleFiles.addAll(allFiles);
      tvMore.setText(host.getResources().getString(R.string.collapse));
      btnHide.setText(host.getResources().getString(R.string.hide));
    } else {
      tvMore.setText(host.getResources().getString(R.string.all));
      btnHide.setText(host.getResources().getString(R.string.more));
      if (allFiles.size() > 0) {
        visibleFiles.add(allFiles.get(0));
      }
      if (allFiles.size() > 1) {
        visibleFiles.add(allFiles.get(1));
      }

    }
    adapter.notifyDataSetChanged();
    interactive = true;
  }

  @Override
  public void initViews(View view) {
    // Runs the same setup as onCreateView: a fresh load, then a new adapter over visibleFiles.
    loadFiles();
    adapter = new MediaAdapter(visibleFiles, this, new DefaultItemLayout());
    GridLayoutManager gridLayoutManager = new GridLayoutManager(host, 1);
    recycler.setLayoutManager(gridLayoutManager);
    recycler.setAdapter(adapter);
    recycler.setHasFixedSize(true);
    recycler.setNestedScrollingEnabled(false);
  }

  @Override
  public void onItemClick(FileItem file, int pos) {
    // A tap while an earlier action is pending is ignored. Branches that launch an activity leave
    // interactive false until onActivityResult sets it back.
    if (!interactive) return;
    interactive = false;
    // The type is computed again from the path, not read from file.iconRes.
    int fileType = FileTypeUtils.getFileType(file.displayName, false);

    if (fileType == 0) {
      // apk
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // Without the permission, the file is parked and the settings screen for this package
          // opens under request 332. Installation resumes in onActivityResult.
          if (!host.getPackageManager().canRequestPackageInstalls()) {
            interactive = false;
            pendingFile = file;
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse(String.format("package:%s", host.getPackageName())));
            startActivityForResult(intent, 332);
          } else {
            installApk(file);
          }
        } else {
          installApk(file);
        }
      } else {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file.displayName)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 103);
      }
      // Taps are re-enabled right away on every APK path, whether the installer or the settings
      // screen was opened.
      interactive = true;
    } else if (fileType == 14) {
      // video
      Intent intent = new Intent(host, PlayVideoActivity.class);
      // The playlist comes from allFiles, not visibleFiles, so every large video is included even
      // when collapsed. POSITION is the tapped path's index within that filtered list.
      List<FileItem> list = ColorUtils.filterByMediaType(allFiles, 14, false);
      int currentPos = ColorUtils.indexOfPath(list, file.displayName);
      intent.putExtra("POSITION", currentPos);
      intent.putExtra("LIST_VIDEO", FileItem.listToJson(list));
      intent.putExtra("VIDEO", file.toString());
      startActivityForResult(intent, 103);
    } else if (fileType == 1) {
      // audio
      // The dialog gets only the audio items of allFiles, with the tapped one's index among them.
      List<FileItem> audios = ColorUtils.filterByMediaType(allFiles, 1, false);
      String fileContent = FileItem.listToJson(audios);
      PlayAudioDialog dialog = PlayAudioDialog.newInstance(fileContent, file.toString(), ColorUtils.indexOfPath(audios, file.displayName));
      dialog.cancelListener = new PlayAudioCancelListener(this);
      dialog.showDialog(getChildFragmentManager());
      interactive = false;
    } else if (fileType == 8) {
      // photo
      Intent intent = new Intent(host, PlayPhotoActivity.class);
      intent.putExtra("PHOTO", file.toString());
      startActivityForResult(intent, 103);
    } else if (fileType == 4) {
      Intent intent = new Intent(host, StorageActivity.class);
      intent.putExtra("TYPE", "Other");
      // extension holds the parent folder path set in loadFiles.
      intent.putExtra("FOlDER_PATH", file.extension);
      intent.putExtra("FILE_PATH", file.displayName);
      startActivityForResult(intent, 103);
    } else if (fileType == 9) {
      // open pdf
      File pdfFile = new File(file.displayName);
      PackageManager packageManager = host.getPackageManager();
      Intent testIntent = new Intent(Intent.ACTION_VIEW);
      testIntent.setType("application/pdf");
      // Checks that some activity handles application/pdf and that the path is a regular file
      // before building the provider Uri.
      List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
      if (list.size() > 0 && pdfFile.isFile()) {
        try {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          Uri uri = GenericFileProvider.getFileUri(host, pdfFile);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.setDataAndType(uri, "application/pdf");
          startActivityForResult(intent, 103);
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(host, "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
          interactive = true;
        }

      } else {
        Toast.makeText(host, "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
        interactive = true;
      }
    } else {

      File otherFile = new File(file.displayName);
      // A null MIME type or a path that is not a regular file skips the launch, shows the toast
      // and re-enables taps.
      String mimetype = FileMimeUtils.getMimeType(file.displayName, false);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      if (mimetype != null && otherFile.isFile()) {
        try {
          Uri uri = GenericFileProvider.getFileUri(host, otherFile);
          intent.setDataAndType(uri, mimetype);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          startActivityForResult(intent, 103);
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(host, "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
          interactive = true;
        }
      } else {
        Toast.makeText(host, "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
        interactive = true;
      }
    }
  }

  @Override
  public void onItemLongClick(FileItem fileItem, int pos) {

  }

  /**
   * Called from the API 24+ APK paths and from onActivityResult. A null pendingFile is ignored.
   * The provider Uri carries a read grant so the installer can open the file.
   */
  public final void installApk(FileItem file) {
    if (file == null) return;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri uri = GenericFileProvider.getFileUri(host, new File(file.displayName));
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivityForResult(intent, 103);
  }
}
