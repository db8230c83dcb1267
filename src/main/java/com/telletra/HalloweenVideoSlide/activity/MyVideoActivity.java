/*
 * Lists the files in OUT_VIDEO_FOLDER, sorted newest first, by name, and plays the tapped one with
 * an ACTION_VIEW intent typed video/mp4.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The videos saved in OUT_VIDEO_FOLDER, newest first; a tap plays one in the system's player.
 */
public class MyVideoActivity extends AppCompatActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        File[] videos = new File(AppConst.OUT_VIDEO_FOLDER).listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, and this turns
        // that into an empty list.
        final File[] list = videos == null ? new File[0] : videos;
        Arrays.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed, so a larger lastModified sorts first. A file saved
                // at 12:05 comes before one saved at 12:00.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_menu_list_app, R.id.text_name_app);
        // Names are added in the sorted order, so list position i in the ListView is list[i]
        // below.
        for (File video : list) {
            adapter.add(video.getName());
        }
        ListView listView = findViewById(R.id.list_my_video);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type is always video/mp4, whatever the file's extension.
                intent.setDataAndType(Uri.fromFile(list[position].getAbsoluteFile()), "video/mp4");
                startActivity(intent);
            }
        });
    }
}
