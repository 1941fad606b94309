/*
 * Binds a list of companies to rows that show each name and reports a tap through
 * SocietyInterface, which must be set with setUpInterface before any row can be tapped. The
 * isLoggedIn flag, fixed at construction, chooses the callback and the is_login value: 1 with
 * onSelect, 0 with click. The list is held by reference, so callers change it and then notify the
 * adapter.
 */
package com.admin.myhrone.addMoreSociety;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.selectSociety.SocietyResponce;

import java.util.List;

/**
 * A row per company, showing its name. In the logged-in list a tap switches to the company
 * (onSelect); in the search list it picks the company to add (click).
 */
public class AddMoreSocietyAdapter extends RecyclerView.Adapter<AddMoreSocietyAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; the count and rows follow the caller's changes once the
     * adapter is notified.
     */
    private final List<SocietyResponce.Society> societyList;
    private final boolean isLoggedIn;
    /**
     * Stays null until setUpInterface is called.
     */
    private SocietyInterface societyInterface;

    public AddMoreSocietyAdapter(Context context, List<SocietyResponce.Society> societyList, boolean isLoggedIn) {
        this.context = context;
        this.societyList = societyList;
        this.isLoggedIn = isLoggedIn;
    }

    public void setUpInterface(SocietyInterface societyInterface) {
        this.societyInterface = societyInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_society, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambda captures this Society, so a tap reports the company that was bound to
        // the row.
        SocietyResponce.Society society = societyList.get(position);
        holder.tvCompanyName.setText(society.getSocietyName());
        // is_login tells which list the tap came from; a tap is never a scan.
        holder.itemView.setOnClickListener(v -> {
            if (isLoggedIn) {
                // getSubDomain is passed as base_url; the search screen stores it as the company's
                // base URL.
                societyInterface.onSelect(society.getSocietyId(), society.getSocietyName(), 1,
                        society.getSubDomain(), society.getApiKey(), society, false);
            } else {
                societyInterface.click(society.getSocietyId(), society.getSocietyName(), 0,
                        society.getSubDomain(), society.getApiKey(), society, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return societyList.size();
    }

    /**
     * Both methods receive the same values; the whole Society is passed too, so a receiver can
     * store it as one object.
     */
    public interface SocietyInterface {
        void onSelect(String society_id, String company_name, int is_login, String base_url, String api_key,
                      SocietyResponce.Society society, boolean isScaned);

        void click(String society_id, String company_name, int is_login, String base_url, String api_key,
                   SocietyResponce.Society society, boolean isScaned);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
        }
    }
}
