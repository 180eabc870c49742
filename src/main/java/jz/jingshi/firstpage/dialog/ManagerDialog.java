package jz.jingshi.firstpage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import jz.jingshi.R;
import jz.jingshi.firstpage.bean.AddHeadMeanagerBean;
import jz.jingshi.firstpage.bean.AddMeanagerBean;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.recyclerview.BaseRecyclerView;

/**
 * The confirm dialog of DeleteImageDialog with a list of member groups to pick one from
 * (an AddHeadMeanagerBean row, then AddMeanagerBean rows; the group stored under G.getCmdId
 * starts selected).
 */
public class ManagerDialog extends DeleteImageDialog {

    ManagerDialog(Context context) {
        super(context);
    }

    public static class Builder extends DeleteImageDialog.Builder {
        private ManagerDialog dialog;
        private BaseRecyclerView list;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ManagerDialog create() {
            dialog = build(new ManagerDialog(context));
            list = (BaseRecyclerView) dialog.findViewById(R.id.managerList);
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(new LinearLayoutManager(context));
            return dialog;
        }

        /** Null before create(). */
        public Dialog getDialog() {
            return dialog;
        }

        /** The groups; they may arrive after create(). */
        public void setData(List<PopEntity.Pop> data) {
            list.clearBeans();
            list.addBean(new AddHeadMeanagerBean());
            for (PopEntity.Pop pop : data) {
                list.addBean(new AddMeanagerBean(pop, context));
            }
            list.notifyDataSetChanged();
        }

        /** cfdComID of the selected group, -1 when none is selected. */
        public int getSelectComid() {
            PopEntity.Pop pop = selected();
            return pop == null ? -1 : pop.cfdComID;
        }

        /** Name of the selected group, "" when none is selected. */
        public String getSelectName() {
            PopEntity.Pop pop = selected();
            return pop == null ? "" : pop.cfdRemark_Name;
        }

        private PopEntity.Pop selected() {
            for (Object bean : list.getBeans()) {
                if (bean instanceof AddMeanagerBean && ((AddMeanagerBean) bean).getSelect()) {
                    return ((AddMeanagerBean) bean).getData();
                }
            }
            return null;
        }
    }
}
