// Stand-in for StateView: an invisible View injected into a container; showEmpty/showRetry/
// showLoading inflate the given layout into the same container over the content (once, then
// reuse it) and hide the other state pages; showContent hides them all. Tapping the retry page
// shows the loading page and calls OnRetryClickListener.onRetryClick().
package com.github.nukc.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StateView extends View {

    private int emptyResource;
    private int retryResource;
    private int loadingResource;
    private View emptyView;
    private View retryView;
    private View loadingView;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(emptyResource);
        }
        show(emptyView);
        return emptyView;
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = inflate(retryResource);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryClickListener != null) {
                        showLoading();
                        retryClickListener.onRetryClick();
                    }
                }
            });
        }
        show(retryView);
        return retryView;
    }

    public View showLoading() {
        if (loadingView == null) {
            if (loadingResource != 0) {
                loadingView = inflate(loadingResource);
            } else {
                // With no loading resource this stub builds a bare centred ProgressBar, where
                // StateView inflates its own default loading layout.
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = frame;
                addToParent(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        show(loadingView);
        return loadingView;
    }

    private View inflate(int layoutResource) {
        ViewGroup parent = (ViewGroup) getParent();
        View view;
        // A zero resource gives a blank full-size View in this stub, unlike StateView, which falls
        // back to its own default empty or retry layout.
        if (layoutResource != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
            addToParent(view, view.getLayoutParams());
        } else {
            view = new View(getContext());
            addToParent(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * State pages go on top of the container's other children.
     */
    private void addToParent(View view, ViewGroup.LayoutParams params) {
        ((ViewGroup) getParent()).addView(view, params);
    }

    private void show(View shown) {
        View[] views = {emptyView, retryView, loadingView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        if (shown != null) {
            shown.bringToFront();
        }
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
