package unnamed;

import android.content.Context;

import com.zoho.backstage.model.site.Languages;

import java.util.ArrayList;
import java.util.List;

public final class LanguageChooserDialog extends BaseViewModel {

    public final up0<Languages,py2> onLanguageSelected;
    public final sp0<py2> onCancel;
    public final List<Languages> languages;
    public final ChoiceListAdapter adapter;
    public final String cancelLabel;
    public final String okLabel;
    public final String title;

    public LanguageChooserDialog(Context context, up0 onLanguageSelected, sp0 onCancel, x30 marker){
        super(context);
        this.onLanguageSelected = onLanguageSelected;
        this.onCancel = onCancel;
        List list;
        Iterable languages = AppStore.current().languages;
        if(languages == null){
            list = null;
        }
        else {
            ArrayList destination = new ArrayList();
            for (Object element: languages){
                if(!((Languages) element).getDisabled()){
                    destination.add(element);
                }
            }
            list = destination;
        }
        if(list == null){
            list = cb0.e;
        }
        this.languages = list;

        adapter = new ChoiceListAdapter(context, this.languages, 1);
        cancelLabel = Translator.translate("lbl.cancel");
        okLabel = Translator.translate("lbl.ok");
        title = "Choose Event Language";
    }

}
