// Stand-in for RecyclerView.State: the adapter's item count.
package app.recycler;

public class ItemState {
  public int itemCount;

  public int getItemCount() {
    return itemCount;
  }
}
