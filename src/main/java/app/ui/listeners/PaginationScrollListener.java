/*
 * Drives endless scrolling for five list screens, with kind choosing the activity cast from
 * target. On each scroll event, a branch checks whether the last fully visible row has reached the
 * end and no load is in flight. If so, it sets that screen's busy flag, appends a null placeholder
 * row, tells the adapter about the insert and asks for the next page. For kind 0, OldUserObserver
 * clears the flag and removes the placeholder when the page arrives. Any kind other than 0, 2, 3
 * or 4 is handled as GetRewardNowActivity.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.PointViewModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.PointHistoryActivity;
import com.tordalio.oothuu.ui.TopBillPlayersActivity;
import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import libraryversion.DispatchHolder;
import network.ApiCallback;
import rewards.RewardViewModel;

// Loads the next page when a list reaches its end; kind 1 updates a fast scroller's scrollbars.
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
   public final int kind;
   public final Object target;

   public PaginationScrollListener(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   private final void onScrollIdle(RecyclerView recycler, int state) {}

   private final void onScrollStart(RecyclerView recycler, int state) {}

   private final void onScrollEnd(RecyclerView recycler, int state) {}

   private final void onScrollUpdate(RecyclerView recycler, int state) {}

   private final void onScrollStop(RecyclerView recycler, int state) {}

   @Override
   public void onScrollStateChanged(RecyclerView recycler, int newState) {
      int kind = this.kind;
   }

   @Override
   public final void onScrolled(RecyclerView recycler, int dx, int dy) {
      switch(this.kind) {
         case 0: {
            OldUserActivity activity = (OldUserActivity)this.target;
            // Fires only on a non-empty list, when the last fully visible row is the last index and
            // no load is running. Because && binds looser than &, the position is not asked on an
            // empty list.
            if (activity.topItems.size() > 0
                  && ((LinearLayoutManager)activity.topRecycler.getLayoutManager()).findLastCompletelyVisibleItemPosition() == activity.topItems.size() - 1 & !activity.isRefreshing) {
               // The flag is set first, so further scroll events before the page arrives do not
               // start a second request.
               activity.isRefreshing = true;
               // The null row is the placeholder the adapter shows while loading; it is removed
               // again when results come in.
               activity.topItems.add(null);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.topAdapter;
               int position = activity.topItems.size() - 1;
               adapter.notifyItemInserted(position);
               activity.requestSeasonData();
            }
            return;
         }
         case 2: {
            PointHistoryActivity activity = (PointHistoryActivity)this.target;
            // These screens trigger one row earlier, when the last fully visible row is size - 2,
            // e.g. at row 18 of 20.
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == activity.items.size() - 2 & !activity.refreshing) {
               activity.refreshing = true;
               activity.items.add(null);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.pointAdapter;
               int position = activity.items.size() - 1;
               adapter.notifyItemInserted(position);
               PointViewModel viewModel = activity.viewModel;
               // The placeholder row is left out of the offset.
               int size = activity.items.size() - 1;
               // type is 0 while firstLoad is true and 1 after that.
               int type = !activity.firstLoad ? 1 : 0;
               viewModel.loading.setValue(Boolean.TRUE);
               // With 20 rows plus the placeholder there are 21 items, so the offset sent is 20,
               // and ApiCallback with tag 14 is handed the page.
               viewModel.apiService.getPointedUserList(size, type).enqueue(new ApiCallback(viewModel, 14));
            }
            return;
         }
         case 3: {
            TopBillPlayersActivity activity = (TopBillPlayersActivity)this.target;
            // isLoaded is this screen's in-flight flag, set before the request.
            if (((LinearLayoutManager)activity.playersList.getLayoutManager()).findLastCompletelyVisibleItemPosition() == activity.players.size() - 2 & !activity.isLoaded) {
               activity.isLoaded = true;
               activity.players.add(null);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.playersAdapter;
               int position = activity.players.size() - 1;
               adapter.notifyItemInserted(position);
               // loadPlayers gets 1, the offset without the placeholder, and the user's phone and
               // password.
               RewardViewModel viewModel = activity.viewModel;
               UserModel user = activity.user;
               String lmu_phone = user.lmu_phone;
               String password = user.password;
               // The placeholder row is left out of the offset.
               viewModel.loadPlayers(1, activity.players.size() - 1, lmu_phone, password);
            }
            return;
         }
         case 4: {
            TopUserPointActivity activity = (TopUserPointActivity)this.target;
            // pendingAd is this screen's in-flight flag, set before the request.
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == activity.items.size() - 2 & !activity.pendingAd) {
               activity.pendingAd = true;
               activity.items.add(null);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.adapter;
               int position = activity.items.size() - 1;
               adapter.notifyItemInserted(position);
               PointViewModel viewModel = activity.viewModel;
               // Subtracts one to leave out the placeholder.
               int startIndex = activity.items.size() - 1;
               viewModel.loading.setValue(Boolean.TRUE);
               // DispatchHolder with tag 12 is handed the page.
               viewModel.apiService.getTopPointUsers(startIndex).enqueue(new DispatchHolder(viewModel, 12));
            }
            return;
         }
         default: {
            GetRewardNowActivity activity = (GetRewardNowActivity)this.target;
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == activity.items.size() - 2 & !activity.dialogShown) {
               // Here the request is made before the placeholder is added, and dialogShown is the
               // in-flight flag.
               activity.dialogShown = true;
               activity.requestReward();
               activity.items.add(null);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.adapter;
               int position = activity.items.size() - 1;
               adapter.notifyItemInserted(position);
            }
            return;
         }
      }
   }
}
