/*
 * Backs the navigation drawer's RecyclerView. Two parallel lists supply each row's normal and
 * alternate title and icon, and the session's stored user name decides both how many icon rows
 * come before the text-only rows and which screen each row opens. The adapter reads the user name
 * once when it is built. getItemViewType then picks an icon layout or a text layout, and
 * onBindViewHolder hands the row's position and both list entries to the holder. A tap stores the
 * tapped position in DrawerListInstance, closes the drawer, starts an activity or logs out, and
 * calls notifyDataSetChanged so every row rebinds with the new position.
 */
package com.calbenia.com.calbenia.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.Appointment;
import com.calbenia.com.calbenia.CheckIn;
import com.calbenia.com.calbenia.Coupon;
import com.calbenia.com.calbenia.Login;
import com.calbenia.com.calbenia.MainActivity;
import com.calbenia.com.calbenia.Model.DrawerItems;
import com.calbenia.com.calbenia.Product;
import com.calbenia.com.calbenia.R;
import com.calbenia.com.calbenia.Reward;
import com.calbenia.com.calbenia.Services;
import com.calbenia.com.calbenia.SessionManager.SessionManager;
import com.calbenia.com.calbenia.Singleton.DrawerListInstance;
import com.calbenia.com.calbenia.ViewProfile;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {



    /**
     * Static, so every DrawerAdapter shares them; building a new adapter replaces the lists that
     * any older instance reads. Entries at the same index belong to the same row.
     */
    private static ArrayList<DrawerItems> itemsArrayList;
    private static ArrayList<DrawerItems> itemselectedArrayList;
    public DrawerLayout drawer;

    /**
     * Last tapped row position. Rebinding reloads it from DrawerListInstance when that holds a
     * value, so the choice outlives this adapter.
     */
    int positionOfItem=0;

    public ViewHolder viewHolder;

    SessionManager sessionManager;
    /**
     * Most recently inflated row view, shared by all holders; the bind and click code use it only
     * to reach a Context.
     */
    public View v;


    /**
     * User name captured in the constructor; null means no one is logged in and selects the
     * shorter row split and the logged-out click mapping. Nothing reassigns it afterwards, so a
     * login or logout shows up only in a newly built adapter.
     */
    public String UserDetails="";


    int imageInstance;
    public static DrawerListInstance drawerListInstance=new DrawerListInstance();
    /**
     * drawer must be non-null: its Context opens the SessionManager, and each click branch later
     * closes it.
     */
    public DrawerAdapter(ArrayList<DrawerItems> items,ArrayList<DrawerItems> itemselected,DrawerLayout drawer) {
        this.drawer=drawer;
        itemsArrayList = items;
        itemselectedArrayList=itemselected;
        sessionManager=new SessionManager(drawer.getContext());
        UserDetails = sessionManager.getuserDeatils().get("UserName");
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {


        // getItemViewType returns only 0 or 1 for any position, so one of these branches always
        // sets v before the holder is built.
        if(viewType==0) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.draweritems, parent, false);
        }
        else if(viewType==1){

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.draweritemtext, parent, false);
        }


        viewHolder = new ViewHolder(v);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int i) {
          // itemselectedArrayList must hold at least getItemCount() entries, otherwise get(i)
          // throws IndexOutOfBoundsException for the trailing rows.
          holder.bindDrawerItemArrayList(i,itemsArrayList.get(i),itemselectedArrayList.get(i));
    }

    @Override
    public int getItemCount() {
        // Counts only the primary list; the alternate list is indexed by the same positions.
        return itemsArrayList.size();
    }


    // Icon rows come first (10 when logged out, 12 when logged in); later rows are text-only
    @Override
    public int getItemViewType(int position) {

        // Example: logged out, position 9 gives 0 and 10 gives 1; logged in, 11 gives 0 and 12
        // gives 1.
        if(UserDetails==null) {
            if(position<=9){
                return 0;
            }
            if((position>9))
            return 1;
        }
        else{
            if(position<=11){
                return 0;
            }
            if(position>11)
            return 1;
        }

        return position;
    }


    /**
     * Each holder listens for taps on its whole row view and keeps the entries it was last bound
     * to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView vtextView;
        public ImageView vimageView;
        public View drawerDivider;

        public TextView vtext;

        public ArrayList<DrawerItems> drawerItemsArrayList=new ArrayList<>();
        private DrawerItems itemsList;
        private DrawerItems itemsSelectedList;
        public String oldEmail;
        public ViewHolder(View view) {
            super(view);
          // The same constructor serves both layouts; findViewById returns null for an id the
          // inflated layout lacks, so binding must touch only the views its row type owns.
          vtextView =view.findViewById(R.id.drawerItemText);
          vimageView=view.findViewById(R.id.drawerItemIcon);
          drawerDivider=view.findViewById(R.id.drawerDivider);
          vtext=view.findViewById(R.id.itemText);
          view.setOnClickListener(this);
        }



        /**
         * Fills the row from itemsList. On an icon row it then replaces the title and icon with
         * itemsSelectedList's entries when the stored position is 0 to 3 and the row's icon is the
         * services drawable.
         */
        public void bindDrawerItemArrayList(int i,DrawerItems itemsList,DrawerItems itemsSelectedList) {

            sessionManager=new SessionManager(v.getContext());
            // Unlike getItemViewType, which uses the constructor's UserDetails, this re-reads the
            // session on every bind to choose the icon-row limit.
            String UserName=sessionManager.getuserDeatils().get("UserName");

            this.itemsList=itemsList;
            this.itemsSelectedList=itemsSelectedList;

            // The getter can return null before any tap has been stored; then the current
            // positionOfItem stays, which starts at 0.
            if(DrawerListInstance.getDrawerItemListImagePositionInstances()!=null) {
                positionOfItem = DrawerListInstance.getDrawerItemListImagePositionInstances();
            }


            if(UserName==null) {

                // Logged out, rows 0 through 9 use the icon layout.
                if (i <= 9) {

                    vimageView.setImageResource(itemsList.getIcon());
                    vtextView.setText(itemsList.getTittle());


                       // The last icon row has no divider below it; a recycled holder gets it back
                       // on any other row.
                       drawerDivider.setVisibility(i==9 ? View.INVISIBLE : View.VISIBLE);

                    // All four branches do the same swap. Together they mean that when the last
                    // tap was on position 0, 1, 2 or 3, the services row shows its alternate title
                    // and icon. Example: after a logged-out tap on row 2, positionOfItem is 2 and
                    // the services row is swapped; after a tap on row 6 it keeps its normal entry.
                    if(positionOfItem==0 && itemsList.getIcon() == R.drawable.services) {
                                                  vtextView.setText(itemsSelectedList.getTittle());
                                                  vimageView.setImageResource(itemsSelectedList.getIcon());
                    }
                   else if(positionOfItem==1 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }
                   else if(positionOfItem==2 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }
                    else if(positionOfItem==3 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }


                }
                else {
                    // Text rows, 10 and up, show only the title in vtext.
                    vtext.setText(itemsList.getTittle());
                }

            }
            else {

                // Logged in, there are two extra icon rows, so the icon range runs to 11 and the
                // divider hides on row 11.
                if(i<=11) {

                    vimageView.setImageResource(itemsList.getIcon());
                    vtextView.setText(itemsList.getTittle());

                    drawerDivider.setVisibility(i==11 ? View.INVISIBLE : View.VISIBLE);

                    if(positionOfItem==0 && itemsList.getIcon() == R.drawable.services ) {
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }

                    else if(positionOfItem==1 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }

                    else if(positionOfItem==2 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }

                    else if(positionOfItem==3 && itemsList.getIcon() == R.drawable.services){
                        vtextView.setText(itemsSelectedList.getTittle());
                        vimageView.setImageResource(itemsSelectedList.getIcon());
                    }
                }
                else if(i>9){
                    vtext.setText(itemsList.getTittle());
                }

            }

        }

        /**
         * Maps the tapped position to a destination using the UserDetails captured at
         * construction, so the mapping matches the row split from getItemViewType.
         */
        @Override
        public void onClick(View view) {

               // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row is being
               // laid out or removed; then no branch matches and -1 is stored.
               positionOfItem=getAdapterPosition();

            if(UserDetails==null) {


                if (getAdapterPosition() == 0) {
                    drawer.closeDrawers();
                    Intent main = new Intent(view.getContext(), MainActivity.class);
                    view.getContext().startActivity(main);

                } else if (getAdapterPosition() == 1) {
                    drawer.closeDrawers();
                    Intent servicesIntent = new Intent(v.getContext(), Services.class);
                    v.getContext().startActivity(servicesIntent);

                } else if (getAdapterPosition() == 2) {
                    drawer.closeDrawers();
                    Intent coupon = new Intent(v.getContext(), Coupon.class);
                    v.getContext().startActivity(coupon);
                }
                else if (getAdapterPosition() == 3) {
                    drawer.closeDrawers();
                    Intent package1 = new Intent(v.getContext(), com.calbenia.com.calbenia.Package.class);
                    v.getContext().startActivity(package1);
                }
                else if (getAdapterPosition() == 4) {
                    drawer.closeDrawers();
                    Intent reward = new Intent(v.getContext(), Reward.class);
                    v.getContext().startActivity(reward);
                }
                else if (getAdapterPosition() == 5) {
                    drawer.closeDrawers();
                    sessionManager=new SessionManager(v.getContext());
                    // This local UserDetails re-reads the session at tap time, so a login made
                    // since the adapter was built sends the user to Appointment rather than Login.
                    String UserDetails = sessionManager.getuserDeatils().get("UserName");
                    if(UserDetails==null) {
                        Intent loginIntent = new Intent(v.getContext(), Login.class);
                        v.getContext().startActivity(loginIntent);
                    }
                    else {
                        Intent appointmentIntent = new Intent(v.getContext(), Appointment.class);
                        v.getContext().startActivity(appointmentIntent);
                    }

                }
                else if (getAdapterPosition() == 6) {
                    drawer.closeDrawers();
                    Intent productIntent = new Intent(v.getContext(), Product.class);
                    v.getContext().startActivity(productIntent);

                } else if (getAdapterPosition() == 7) {
                    drawer.closeDrawers();
                    sessionManager=new SessionManager(v.getContext());

                            // Row 7 logs out without checking whether a user name is stored.
                            sessionManager.logoutUser();


                } else if (getAdapterPosition() == 8) {
                    drawer.closeDrawers();

                    sessionManager=new SessionManager(v.getContext());
                    // Row 8 acts as a toggle: it opens Login when the session holds no user name
                    // and logs out otherwise.
                    String UserDetails = sessionManager.getuserDeatils().get("UserName");


                    if(UserDetails==null) {

                        Intent loginIntent = new Intent(v.getContext(), Login.class);
                        v.getContext().startActivity(loginIntent);
                    }else {
                        sessionManager.logoutUser();
                    }


                }

            }

             else {
               // The logged-in mapping inserts ViewProfile at 1 and CheckIn at 7, so each shared
               // destination sits one or two positions later than when logged out. Example:
               // Services moves from 1 to 2 and Product from 6 to 8.
               if (getAdapterPosition() == 0) {
                    drawer.closeDrawers();
                    Intent main = new Intent(view.getContext(), MainActivity.class);
                    view.getContext().startActivity(main);

                } else if (getAdapterPosition() == 1) {
                   drawer.closeDrawers();
                    Intent profileIntent = new Intent(v.getContext(), ViewProfile.class);
                    v.getContext().startActivity(profileIntent);

                } else if (getAdapterPosition() == 2) {
                    drawer.closeDrawers();
                    Intent servicesIntent = new Intent(v.getContext(), Services.class);
                    v.getContext().startActivity(servicesIntent);
                } else if (getAdapterPosition() == 3) {
                    drawer.closeDrawers();
                    Intent coupon = new Intent(v.getContext(), Coupon.class);
                    v.getContext().startActivity(coupon);
                } else if (getAdapterPosition() == 4) {
                    drawer.closeDrawers();
                    Intent package1 = new Intent(v.getContext(), com.calbenia.com.calbenia.Package.class);
                    v.getContext().startActivity(package1);
                } else if (getAdapterPosition() == 5) {
                    drawer.closeDrawers();
                    Intent reward = new Intent(v.getContext(), Reward.class);
                    v.getContext().startActivity(reward);
                } else if (getAdapterPosition() == 6) {
                    drawer.closeDrawers();
                    sessionManager=new SessionManager(v.getContext());
                    String UserDetails = sessionManager.getuserDeatils().get("UserName");
                    if(UserDetails==null) {
                        Intent loginIntent = new Intent(v.getContext(), Login.class);
                        v.getContext().startActivity(loginIntent);
                    }
                    else {
                        Intent appointmentIntent = new Intent(v.getContext(), Appointment.class);
                        v.getContext().startActivity(appointmentIntent);
                    }

                } else if (getAdapterPosition() == 7) {
                    drawer.closeDrawers();
                    // CheckIn is reachable only from the logged-in mapping.
                    Intent checkInIntent = new Intent(v.getContext(), CheckIn.class);
                    v.getContext().startActivity(checkInIntent);
                } else if (getAdapterPosition() == 8) {
                    drawer.closeDrawers();
                    Intent productIntent = new Intent(v.getContext(), Product.class);
                    v.getContext().startActivity(productIntent);

                } else if (getAdapterPosition() == 9) {
                    drawer.closeDrawers();
                    sessionManager=new SessionManager(v.getContext());


                        sessionManager.logoutUser();


                } else if (getAdapterPosition() == 10) {
                    // Same Login-or-logout toggle as logged-out row 8.
                    drawer.closeDrawers();

                    sessionManager=new SessionManager(v.getContext());
                    String UserDetails = sessionManager.getuserDeatils().get("UserName");


                    if(UserDetails==null) {

                        Intent loginIntent = new Intent(v.getContext(), Login.class);
                        v.getContext().startActivity(loginIntent);
                    }else {
                        sessionManager.logoutUser();
                    }
                }

            }
            // The position is stored before the rebind below so that bindDrawerItemArrayList reads
            // the new value.
            DrawerListInstance.setDrawerItemListImagePositionInstances(positionOfItem);
            // Rebinds every visible row, not just the tapped one, because the services row's swap
            // depends on the new position wherever that row sits.
            notifyDataSetChanged();

        }

    }
}
