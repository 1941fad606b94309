package com.admin.myhrone.selectSociety;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;

import java.util.List;

/**
 * A row per found company, showing its name. One row at a time is selected and highlighted; a tap
 * on the selected row clears it.
 */
public class SocietyAdapter extends RecyclerView.Adapter<SocietyAdapter.ViewHolder> {

    private final Context context;
    private final List<SocietyResponce.Society> societyList;
    private SocietyInterface societyInterface;

    public SocietyAdapter(Context context, List<SocietyResponce.Society> societyList) {
        this.context = context;
        this.societyList = societyList;
    }

    public void setUpInterface(SocietyInterface societyInterface) {
        this.societyInterface = societyInterface;
    }

    /**
     * Redraws every row, so the highlight follows the clicked flags.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_society, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SocietyResponce.Society society = societyList.get(position);
        holder.tvCompanyName.setText(society.getSocietyName());
        holder.tvCompanyName.setBackgroundColor(ContextCompat.getColor(context, society.isClicked() ? R.color.grey_10 : R.color.white));
        // A tap selects this row alone and reports it as the candidate; a tap on the selected row
        // clears it and reports false.
        holder.itemView.setOnClickListener(v -> {
            boolean isCandidate = !society.isClicked();
            for (SocietyResponce.Society item : societyList) {
                item.setClicked(false);
            }
            society.setClicked(isCandidate);
            societyInterface.onSelect(society.getSocietyId(), society.getSocietyName(), holder.getAdapterPosition(),
                    society.getSubDomain(), society.getApiKey(), society, isCandidate);
        });
    }

    @Override
    public int getItemCount() {
        return societyList.size();
    }

    public interface SocietyInterface {
        void onSelect(String societyId, String societyName, int position, String subDomain, String apiKey,
                      SocietyResponce.Society society, boolean isCandidate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
        }
    }
}
