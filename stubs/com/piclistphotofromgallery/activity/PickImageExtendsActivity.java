/*
 * Stand-in for the outside gallery picker library (no registry serves it): lists the image files on
 * external storage; taps choose or drop one; Done returns the chosen paths, in the order chosen, as
 * KEY_DATA_RESULT when their count lies within KEY_LIMIT_MIN_IMAGE..KEY_LIMIT_MAX_IMAGE.
 */
package com.piclistphotofromgallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class PickImageExtendsActivity extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int min = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 1);
        final int max = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", Integer.MAX_VALUE);
        findImages(Environment.getExternalStorageDirectory());

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!chosen.remove(images.get(position))) chosen.add(images.get(position));
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            if (chosen.size() < min || chosen.size() > max) {
                Toast.makeText(this, "Choose from " + min + " to " + max + " photos", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", chosen));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list);
        setContentView(root);
    }

    private void findImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
