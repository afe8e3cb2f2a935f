/*
 * Lists the names of the plain files in CommonMethods.pathName1 in a ListView built in code, with
 * no layout file. A tap opens videoplayer with that file's full path in the "url" extra.
 */
package com.quadetix.tiktokdownlaoders.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;

import java.io.File;
import java.util.ArrayList;

// Album: the videos saved in CommonMethods.pathName1.
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ArrayList<String> names = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be read, so the album then
        // shows an empty list instead of failing.
        File[] files = new File(CommonMethods.pathName1).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, so every row names a file the player can be given.
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main2Activity.this, videoplayer.class);
                // names is the same list the adapter shows, so position indexes the tapped name.
                // pathName1 already ends with a separator, so a row "1000.mp4" gives
                // ".../VideoDownloader/1000.mp4".
                intent.putExtra("url", CommonMethods.pathName1 + names.get(position));
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
