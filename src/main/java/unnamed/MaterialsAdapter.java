/*
 * Shows a booth's materials as plain text rows read straight from the list it was given, and
 * passes a tapped row's material to the MaterialPreviewListener for previewing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.model.onAir.expo.BoothMaterials;

import java.util.List;

/** Rows of a booth's materials: each shows the material's name and opens its preview when tapped. */
public final class MaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<BoothMaterials> materials;
    private final MaterialPreviewListener listener;

    // BoothInfoActivity
    public MaterialsAdapter(Context context, List<BoothMaterials> materials, MaterialPreviewListener listener) {
        this.context = context;
        this.materials = materials;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare TextView built from the stored context, with no layout or params; the
        // empty anonymous subclass exists because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BoothMaterials material = materials.get(position);
        ((TextView) holder.itemView).setText(material.getName());
        // Set on every bind, so a recycled holder's old listener is replaced and the tap opens the
        // material now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The material's URL goes in as both the first and the last argument.
                listener.showMaterialPreview(material.getUrl(), material.getVideoUrl(), material.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }
}
