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
   /**
    * kind picks the host. 0 is OldUserActivity, 1 is F0.j_2, 2 is PointHistoryActivity, 3 is
    * TopBillPlayersActivity, 4 is TopUserPointActivity, and any other value is
    * GetRewardNowActivity.
    */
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
            // Fires only on a non-empty list, when L0() equals the last index and no load is
            // running. Because && binds looser than &, L0() is not called on an empty list.
            if (activity.topItems.size() > 0
                  && ((LinearLayoutManager)activity.topRecycler.getLayoutManager()).L0() == activity.topItems.size() - 1 & !activity.isRefreshing) {
               // The flag is set before the request so that later scroll events do not queue a
               // second page. The null row added next is the loading placeholder that the response
               // observer removes before appending.
               activity.isRefreshing = true;
               activity.topItems.add(null);
               F0.z_2 adapter = activity.topAdapter;
               int position = activity.topItems.size() - 1;
               adapter.a.d(position);
               activity.requestSeasonData();
            }
            return;
         }
         case 1: {
            int offsetX = recycler.computeHorizontalScrollOffset();
            int offsetY = recycler.computeVerticalScrollOffset();
            F0.j_2 scroller = (F0.j_2)this.target;
            int verticalRange = scroller.s.computeVerticalScrollRange();
            int height = scroller.r;
            int minimumRange = scroller.a;
            // A bar is needed only when content overflows the viewport and the viewport is at
            // least minimumRange. For example, range 3000, height 1000 and minimum 50 gives true.
            scroller.t = verticalRange - height > 0 && height >= minimumRange;
            int horizontalRange = scroller.s.computeHorizontalScrollRange();
            int width = scroller.q;
            boolean horizontalVisible;
            if (horizontalRange - width > 0 && width >= minimumRange) {
               horizontalVisible = true;
            } else {
               horizontalVisible = false;
            }

            scroller.u = horizontalVisible;
            boolean verticalVisible = scroller.t;
            // When neither bar is needed, f(0) is called only if v is not already 0.
            if (!verticalVisible && !horizontalVisible) {
               if (scroller.v != 0) {
                  scroller.f(0);
               }
            } else {
               if (verticalVisible) {
                  float size = height;
                  // The viewport centre is scaled by height over range. Height 1000, offset 500
                  // and range 4000 give (500 + 500) * 1000 / 4000 = 250.
                  scroller.l = (int)((size / 2.0F + offsetY) * size / verticalRange);
                  // Length is height squared over range in integer math, capped at height. Height
                  // 1000 and range 4000 give 250.
                  scroller.k = Math.min(height, height * height / verticalRange);
               }

               if (scroller.u) {
                  float size = width;
                  scroller.o = (int)((size / 2.0F + offsetX) * size / horizontalRange);
                  scroller.n = Math.min(width, width * width / horizontalRange);
               }

               int state = scroller.v;
               // f(1) is called only from states 0 and 1; any other state is left unchanged.
               if (state == 0 || state == 1) {
                  scroller.f(1);
               }
            }
            return;
         }
         case 2: {
            PointHistoryActivity activity = (PointHistoryActivity)this.target;
            // Triggers two rows before the end, one row earlier than case 0, which waits for the
            // last index.
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).L0() == activity.items.size() - 2 & !activity.refreshing) {
               activity.refreshing = true;
               activity.items.add(null);
               F0.z_2 adapter = activity.pointAdapter;
               int position = activity.items.size() - 1;
               adapter.a.d(position);
               PointViewModel viewModel = activity.viewModel;
               // Read after the placeholder is added, so the count includes that null row.
               int size = activity.items.size();
               // type is 1 while firstLoad is false, and 0 once it is true.
               int type = !activity.firstLoad ? 1 : 0;
               viewModel.loading.j(Boolean.TRUE);
               viewModel.repository.fetchHistory(size, type).enqueue(new ApiCallback(viewModel, 14));
            }
            return;
         }
         case 3: {
            TopBillPlayersActivity activity = (TopBillPlayersActivity)this.target;
            if (((LinearLayoutManager)activity.playersList.getLayoutManager()).L0() == activity.players.size() - 2 & !activity.isLoaded) {
               activity.isLoaded = true;
               activity.players.add(null);
               F0.z_2 adapter = activity.playersAdapter;
               int position = activity.players.size() - 1;
               adapter.a.d(position);
               RewardViewModel viewModel = activity.viewModel;
               UserModel user = activity.user;
               String lmu_phone = user.lmu_phone;
               String password = user.password;
               // The size passed here also counts the null placeholder.
               viewModel.loadPlayers(1, activity.players.size(), lmu_phone, password);
            }
            return;
         }
         case 4: {
            TopUserPointActivity activity = (TopUserPointActivity)this.target;
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).L0() == activity.items.size() - 2 & !activity.pendingAd) {
               activity.pendingAd = true;
               activity.items.add(null);
               F0.z_2 adapter = activity.adapter;
               int position = activity.items.size() - 1;
               adapter.a.d(position);
               PointViewModel viewModel = activity.viewModel;
               // Subtracts one to leave out the placeholder, unlike case 2, which sends the full
               // size.
               int startIndex = activity.items.size() - 1;
               viewModel.loading.j(Boolean.TRUE);
               viewModel.repository.fetchPage(startIndex).enqueue(new DispatchHolder(viewModel, 12));
            }
            return;
         }
         default: {
            GetRewardNowActivity activity = (GetRewardNowActivity)this.target;
            if (((LinearLayoutManager)activity.recyclerView.getLayoutManager()).L0() == activity.items.size() - 2 & !activity.dialogShown) {
               activity.dialogShown = true;
               activity.items.add(null);
               F0.z_2 adapter = activity.adapter;
               int position = activity.items.size() - 1;
               adapter.a.d(position);
               activity.requestReward();
            }
            return;
         }
      }
   }
}
