package unnamed;

import android.content.Context;

import com.zoho.backstage.model.site.Languages;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LanguageChooserDialog extends BaseViewModel {

    public final Function1<Languages,Unit> onLanguageSelected;
    public final Function0<Unit> onCancel;
    public final List<Languages> languages;
    public final ChoiceListAdapter adapter;
    public final String cancelLabel;
    public final String okLabel;
    public final String title;

    public LanguageChooserDialog(Context context, Function1 onLanguageSelected, Function0 onCancel, DefaultConstructorMarker marker){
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
            list = CollectionsKt.emptyList();
        }
        this.languages = list;

        adapter = new ChoiceListAdapter(context, this.languages, 1);
        cancelLabel = Translator.translate("lbl.cancel");
        okLabel = Translator.translate("lbl.ok");
        title = "Choose Event Language";
    }

}
