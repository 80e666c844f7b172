/*
 * Binds StoryModel entries to RecyclerView rows, showing each story's title in semibold and its
 * text in regular Open Sans. Rows have no click handling, and one CustomFont is shared by all
 * holders.
 */
package com.bradenia.ganeshAarti.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.ganeshAarti.Models.StoryModel;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import java.util.ArrayList;

/**
 * One row a story: its title and its text.
 */
public class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<StoryModel> storyList;
    private CustomFont customFont;

    public StoryListAdapter(Context context, ArrayList<StoryModel> storyList) {
        this.context = context;
        this.storyList = storyList;
        customFont = new CustomFont(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_story, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position runs from 0 to getItemCount() - 1 over the list exactly as held.
        StoryModel story = storyList.get(position);
        holder.tvStoryTitle.setText(story.getTitle());
        holder.tvStoryDes.setText(story.getDes());
    }

    @Override
    public int getItemCount() {
        return storyList.size();
    }

    /**
     * Typefaces are applied once per holder; binds only change the text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoryTitle, tvStoryDes;

        ViewHolder(View view) {
            super(view);
            tvStoryTitle = (TextView) view.findViewById(R.id.tvStoryTitle);
            tvStoryDes = (TextView) view.findViewById(R.id.tvStoryDes);
            tvStoryTitle.setTypeface(customFont.setOpenSansSemiBold());
            tvStoryDes.setTypeface(customFont.setOpenSansRegular());
        }
    }
}
