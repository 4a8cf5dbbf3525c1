/*
 * Shows FAQ entries, each row filling a question view and an answer view from Faq_Model with fixed
 * "Ques." and "Ans." labels. The list is kept by reference, so changes to it need an adapter
 * notify.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.design.NTPL_CART.Model.Faq_Model;
import com.ntplcartuser.app.R;

import java.util.List;

public class Adapter_faq extends RecyclerView.Adapter<Adapter_faq.holder> {

    Context context;
    List<Faq_Model> faqModels;

    public Adapter_faq(List<Faq_Model> faqModels) {
        this.faqModels = faqModels;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listitem_faq, viewGroup, false);
        context = viewGroup.getContext();

        return new Adapter_faq.holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_faq.holder holder, int i) {
        Faq_Model faqModel = faqModels.get(i);


        // Label then text: a question "How to pay?" shows as "Ques.  How to pay?", and the two
        // labels are followed by different runs of spaces.
        holder.question.setText("Ques.  " + faqModel.getQuestion());
        holder.answer.setText("Ans.   " + faqModel.getAnswer());
    }

    @Override
    public int getItemCount() {
       return faqModels.size();
    }

    public class holder extends RecyclerView.ViewHolder {

        TextView question,answer;


        public holder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in listitem_faq, since the bind writes to both views.
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);


        }
    }
}
