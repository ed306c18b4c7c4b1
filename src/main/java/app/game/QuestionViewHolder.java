/*
 * Holder for QuestionAdapter's question rows: it caches the question and answer text, the nested
 * links list, the progress bar and the play and selected icons. Only the speaker image gets a
 * click handler, ClickListener with this holder and the integer 14, so taps elsewhere on the row
 * are not handled here.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

public final class QuestionViewHolder extends ViewHolder {
    public final QuestionAdapter adapter;
    public final TextView answer;
    public final ProgressBar progressBar;
    public final ImageView playImg;
    public final ImageView selectedImg;
    public final RecyclerView txtContentRecyclerView;
    public final TextView txtQuestion;

    public QuestionViewHolder(QuestionAdapter questionAdapter, View view) {
        super(view);
        this.adapter = questionAdapter;
        this.txtQuestion = (TextView) view.findViewById(R.id.txt_question);
        this.answer = (TextView) view.findViewById(R.id.answer);
        this.txtContentRecyclerView = (RecyclerView) view.findViewById(R.id.contentslist);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        ImageView speakerTapImg = (ImageView) view.findViewById(R.id.speaker_tapimg);
        // playImg is the mainselectedimg view and selectedImg the selectedimg view of
        // list_item_question_view.
        this.playImg = (ImageView) view.findViewById(R.id.mainselectedimg);
        this.selectedImg = (ImageView) view.findViewById(R.id.selectedimg);
        speakerTapImg.setOnClickListener(new ClickListener(this, 14));
    }
}
