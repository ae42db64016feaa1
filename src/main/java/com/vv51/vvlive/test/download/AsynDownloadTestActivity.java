/*
 * Test screen for the asynchronous file downloader. The URL field starts with a default address.
 * The start button downloads that address to test.dat in the app's cache directory and reports
 * progress and the outcome. A second button deletes that file. A grid adapter fills a list with
 * numbered test cells whose clicks do nothing. Start and delete build the same cache path, so
 * delete removes whatever the last download wrote.
 */
package com.vv51.vvlive.test.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.adapter.GridAdapter;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.File;

public class AsynDownloadTestActivity extends Activity {
    private Button startButton;
    private Button deleteButton;
    private ProgressBar progressBar;
    private TextView infoView;
    private EditText urlInput;
    private ListView listView;

    private final String downloadUrl = "http://163.177.158.80/sqdd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk?mkey=577dde50ec7c5687&f=d511&c=0&p=.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asyn_download_test);

        startButton = (Button) findViewById(R.id.btn_begin_download);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        infoView = (TextView) findViewById(R.id.tv_info);
        deleteButton = (Button) findViewById(R.id.btn_delete_file);
        urlInput = (EditText) findViewById(R.id.et_url);
        urlInput.setText(downloadUrl);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same path that startDownload writes to, so only the downloaded test
                // file is targeted. The message appears only when the file existed.
                String cacheDir = StorageUtils.getCachePathWithSuffix(AsynDownloadTestActivity.this, "/cache/");
                String filePath = cacheDir + "test.dat";

                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                    infoView.setText("删除文件成功");
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });

        listView = (ListView) findViewById(R.id.ll_test_listview);
        DownloadTestGridAdapter gridAdapter = new DownloadTestGridAdapter(this);
        listView.setAdapter(gridAdapter);
        // Item clicks are accepted and then ignored.
        gridAdapter.setOnItemClickListener(new GridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {

            }
        });
    }

    private void startDownload() {
        // Start stays disabled until onError or onSuccess re-enables it, so the button cannot
        // begin a second download into test.dat while one is running.
        startButton.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        infoView.setText("正在下载...");

        String cacheDir = StorageUtils.getCachePathWithSuffix(this, "/cache/");

        // Reads the URL at click time, so edits to the field apply to the next download.
        FileDownloader.download(urlInput.getText().toString(), cacheDir, "test.dat",
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(long receivedBytes, long totalBytes, boolean isDone) {
                        // Converts to a percentage in double arithmetic before truncating. For
                        // example, 512000 of 2048000 bytes gives 25.
                        progressBar.setProgress((int)(receivedBytes * 1.0 / totalBytes * 1.0 * 100));
                    }

                    @Override
                    public void onError(int errorCode) {
                        infoView.setText("下载错误，错误代码：" + errorCode);
                        // Re-enabling on both error and success lets the user retry after a
                        // failure or download again after a success.
                        startButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String filename) {
                        infoView.setText("下载完成 " + filename);
                        startButton.setEnabled(true);
                    }
                });
    }
}
