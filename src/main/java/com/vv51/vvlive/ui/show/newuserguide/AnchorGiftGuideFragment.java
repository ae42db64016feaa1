/*
 * Shows the anchor gift guide page and closes it through the shared static listener, either when
 * the know button is tapped or when a 5000 ms background timer runs out. onViewCreated starts the
 * timer and wires the button. onDestroyView cancels the timer by setting the volatile flag and
 * interrupting the thread, so a late timer does not close a guide whose page is already gone.
 */
package com.vv51.vvlive.ui.show.newuserguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class AnchorGiftGuideFragment extends GuideFragment {

    private View contentView;
    private TextView knowButton;
    private Thread timerThread;
    /**
     * The main thread writes this flag and the timer thread reads it, hence volatile; once the
     * flag is true, the timer skips its close call.
     */
    private volatile boolean timerCancelled;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_anchor_send_gift, null);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        knowButton = (TextView) contentView.findViewById(R.id.tv_know);
        // Reset on each view creation, so a flag set for an earlier view does not cancel the new
        // timer.
        timerCancelled = false;
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt from onDestroyView ends the sleep early; the flag set there
                    // just before the interrupt keeps the check below from closing.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(!timerCancelled && listener != null){
                    listener.closeGuide();
                }
            }
        });
        timerThread.start();
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before closing, so a timer that is still sleeping does not close the guide a
                // second time.
                timerCancelled = true;
                if(listener != null){
                    listener.closeGuide();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        timerCancelled = true;
        if(timerThread != null){
            timerThread.interrupt();
        }
        super.onDestroyView();
    }

    public static void dismissGuide(){
        if(listener != null){
            listener.closeGuide();
        }
    }
}
