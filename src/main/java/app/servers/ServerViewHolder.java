/*
 * Holds the card, name text, icon and radio image of one server row; ServerListAdapter fills these
 * fields on creation and reads them when binding.
 */
package app.servers;

import app.recycler.ViewHolder;

public final class ServerViewHolder extends ViewHolder {
    public com.google.android.material.card.MaterialCardView cardView;
    public android.widget.TextView nameView;
    public android.widget.ImageView iconView;
    public android.widget.ImageView radioView;

    public ServerViewHolder(android.view.View rowView) {
        super(rowView);
    }
}
