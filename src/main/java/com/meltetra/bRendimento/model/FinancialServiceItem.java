/*
 * Turns a list of payment services into display items by looking up an image, a title and an
 * activity in three parallel resource arrays. Each service id minus one is the shared index into
 * those arrays. Only services whose status string parses as true are returned, and without a
 * Context the method returns null instead of a list.
 */
package com.meltetra.bRendimento.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import br.com.solvezo.sdkandroid.model.PaymentService;

import com.meltetra.bRendimento.R;

import java.util.ArrayList;
import java.util.List;

public class FinancialServiceItem {

    private int imageResId;
    private String title;
    private String activity;

    public static List<FinancialServiceItem> loadItems(Context context, List<PaymentService> paymentServiceList) {
        String[] titles = null;
        String[] activities = null;
        TypedArray typedArray = null;
        if (context != null) {
            typedArray = context.getResources().obtainTypedArray(R.array.item_financial_services_images);
            titles = context.getResources().getStringArray(R.array.item_financial_services_titles);
            activities = context.getResources().getStringArray(R.array.item_financial_services_activitys);
        }

        if (titles == null) {
            return null;
        }
        List<FinancialServiceItem> items = new ArrayList<>();
        for (PaymentService paymentService : paymentServiceList) {
            FinancialServiceItem item = new FinancialServiceItem();
            // ids are 1-based positions in the resource arrays
            int i = Integer.parseInt(paymentService.getServiceId()) - 1;
            // An id below 1 or beyond an array's length lands in the catch. The item then keeps
            // null text or a 0 image for whatever was not yet assigned, and is still added if its
            // status is true.
            try {
                item.title = titles[i];
                item.activity = activities[i];
                item.imageResId = typedArray.getResourceId(i, -1);
            } catch (IndexOutOfBoundsException e) {
                Log.e("getItemsFinancialServic", e.getMessage());
            }
            // Boolean.valueOf is true only for "true" in any letter case, so null or any other
            // text drops the item.
            if(Boolean.valueOf(paymentService.getStatus())) {
                items.add(item);
            }
        }
        typedArray.recycle();
        return items;
    }

    public String getActivity() {
        return activity;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }
}
