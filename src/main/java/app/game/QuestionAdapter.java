/*
 * Backs two kinds of list, chosen by variant: 0 binds PointToChoiceModel items to PointViewHolder
 * tiles that switch layouts by isShow, and any other value binds Question items to
 * QuestionViewHolder rows. A question row parses its linkurl JSON into LinkModel items for a
 * nested ContentAdapter. It also toggles the progress and result icons from isPlaying and istrue,
 * and fills the answer from the first correct entry of choice_array. context must be set before
 * holders are created and before question rows are bound, and updateItem rebinds a single position
 * after its model changes.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.LinkModel;
import com.tordalio.oothuu.model.PointToChoiceModel;
import com.tordalio.oothuu.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.ImageLoaderFactory;
import app.util.StringUtils;

public final class QuestionAdapter extends Adapter {
    // Selects which kind of list this adapter shows.
    public final int variant;
    /**
     * Passed to AnimatorInflater by PointViewHolder and handed to each nested ContentAdapter.
     */
    public Context context;
    /**
     * Must be assigned before getItemCount() is called.
     */
    public List mDataset;
    public Object callback;

    public QuestionAdapter(int i) {
        this.variant = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.mDataset.size();
            default:
                return this.mDataset.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.variant) {
            case 0:
                PointToChoiceModel pointToChoiceModel = (PointToChoiceModel) this.mDataset.get(i);
                PointViewHolder pointViewHolder = (PointViewHolder) holder;
                // Hidden: the front animator goes on frontLayout and the back animator on
                // layout_Back, and the point text is not rewritten. Shown: point is written first,
                // then the targets swap. Both animators run on every bind.
                if (!pointToChoiceModel.isShow) {
                    pointViewHolder.anim1.setTarget(pointViewHolder.frontLayout);
                    pointViewHolder.anim2.setTarget(pointViewHolder.layout_Back);
                    pointViewHolder.anim1.start();
                    pointViewHolder.anim2.start();
                    return;
                }
                TextView textView = pointViewHolder.point;
                StringBuilder sb = new StringBuilder();
                ImageLoaderFactory.bindText(sb, pointToChoiceModel.point, "", textView);
                pointViewHolder.anim1.setTarget(pointViewHolder.layout_Back);
                pointViewHolder.anim2.setTarget(pointViewHolder.frontLayout);
                pointViewHolder.anim1.start();
                pointViewHolder.anim2.start();
                return;
            default:
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                Question question = (Question) this.mDataset.get(i);
                questionViewHolder.txtQuestion.setText(question.question);
                ArrayList arrayList = new ArrayList();
                try {
                    // linkurl must be a JSON array of objects, each with url, title and link_type
                    // strings. Malformed JSON or a missing key is rethrown as RuntimeException,
                    // which aborts the bind.
                    JSONArray jSONArray = new JSONArray(question.linkurl);
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        arrayList.add(new LinkModel(jSONObject.getString("url"), jSONObject.getString("title"), jSONObject.getString("link_type")));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // A new ContentAdapter is built on each bind, so the nested list reflects this
                // row's links even when the holder is recycled.
                ContentAdapter contentAdapter = new ContentAdapter(0);
                contentAdapter.items = arrayList;
                contentAdapter.context = this.context;
                questionViewHolder.txtContentRecyclerView.setAdapter(contentAdapter);
                // INVISIBLE (4) hides the progress bar but keeps its space, unlike GONE.
                if (question.isPlaying) {
                    questionViewHolder.progressBar.setVisibility(0);
                } else {
                    questionViewHolder.progressBar.setVisibility(4);
                }
                // istrue shows selectedImg and hides playImg; otherwise the reverse, again using
                // INVISIBLE.
                if (question.istrue) {
                    questionViewHolder.selectedImg.setVisibility(0);
                    questionViewHolder.playImg.setVisibility(4);
                } else {
                    questionViewHolder.selectedImg.setVisibility(4);
                    questionViewHolder.playImg.setVisibility(0);
                }
                // Shows the answer of the first choice marked correct and stops there. If no
                // choice is correct, the answer text is left empty.
                questionViewHolder.answer.setText("");
                try {
                    // Example: [{"correct": false, "answer": "A"}, {"correct": true, "answer":
                    // "B"}] shows B. A parse error, or an entry without correct or without answer,
                    // is printed and ignored, and the answer text stays empty.
                    JSONArray jSONArray2 = new JSONArray(question.choice_array);
                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                        if (jSONObject2.getBoolean("correct")) {
                            questionViewHolder.answer.setText(jSONObject2.getString("answer"));
                            return;
                        }
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.variant) {
            case 0:
                return new PointViewHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_point_view, viewGroup, false));
            default:
                return new QuestionViewHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_question_view, viewGroup, false));
        }
    }

    /**
     * Makes RecyclerView rebind position i through onBindViewHolder. For example, after a
     * PointToChoiceModel's isShow changes, this reruns its animators.
     */
    public final void updateItem(int i) {
        notifyItemChanged(i);
    }
}
