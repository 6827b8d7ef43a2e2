/*
 * Lists every name from the database and, on tap, opens NameDetailActivity with that name's full
 * data passed as a string list. initTimer auto-scrolls the list one row at a time through a
 * Handler.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class NamesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lvNames;
    private AsmaUlHusna asmaUlHusna;
    protected MediaPlayer mp;
    protected Handler handler;
    private Runnable task;
    /**
     * The next row to scroll to. It starts at 1 because row 0 is already visible.
     */
    private int scroll = 1;
    /**
     * Delay in milliseconds between scroll steps.
     */
    private long interval=1600;
    /**
     * Set to the row count and decremented by each scroll step, so it limits how far the
     * auto-scroll goes.
     */
    private int totalTime=0;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);

        // Keeps the screen on while this activity is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        asmaUlHusna = new AsmaUlHusna(this);
        lvNames = findViewById(R.id.lvNames);

        // An empty prefix matches every row.
        ArrayList<NamesData> list = asmaUlHusna.getNames("");
        totalTime=list.size();

        lvNames.setAdapter(new NamesAdapter(this,list));

        lvNames.setOnItemClickListener(this);
        adMobHandler.initInterstitialAd(getString(R.string.emman_interstitial_id));
    }

    @Override
    protected void onDestroy() {
        asmaUlHusna.closeDatabase();
        super.onDestroy();
    }
    /**
     * Example with 5 rows: totalTime starts at 5, and the runs scroll to positions 1, 2, 3 and 4,
     * leaving totalTime at 4, 3, 2 and 1. At 1 the task stops rescheduling, so the last row is
     * reached.
     */
    protected void initTimer(){
        handler =new Handler();
        task=new Runnable() {
            @Override
            public void run() {
                lvNames.smoothScrollToPosition(scroll);
                scroll++;
                totalTime--;
                if(totalTime<2){
                    handler.removeCallbacks(task);
                }else {
                    handler.postDelayed(task,interval);
                }
            }
        };
        // The first step runs right away; later steps wait interval milliseconds.
        handler.postDelayed(task,0);
        }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ArrayList<String> list = new ArrayList<>();
        NamesData item =(NamesData) adapterView.getItemAtPosition(i);
        // The row is looked up again because list items carry only the Arabic and roman names.
        NamesData nameData=asmaUlHusna.getNameData(item.getRomanName());
        // Each position carries a fixed meaning, since only the list is passed: 0 Arabic, 1 roman,
        // 2 English meaning, 3 Urdu meaning, 4 English detail.
        list.add(0,nameData.getArabicName());
        list.add(1,nameData.getRomanName());
        list.add(2,nameData.getEngMeaning());
        list.add(3, nameData.getUrduMeaning());
        list.add(4,nameData.getEngDetail());
        Intent intent=new Intent(this,NameDetailActivity.class);
        intent.putStringArrayListExtra("list",list);
        adMobHandler.startActivity(intent);
    }
}
