package com.zenrinor.powerboost.locker.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseLockerActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.addView(getLayoutInflater().inflate(getLayoutId(), mSwipeBackLayout, false));
        setContentView(mSwipeBackLayout);
        ButterKnife.bind(this);
        initViews();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        mSwipeBackLayout.setDragEdge(dragEdge);
    }
}
