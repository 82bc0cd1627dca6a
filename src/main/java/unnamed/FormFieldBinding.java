/*
 * Binds an OtpEntryViewModel to an email form with titles, an OTP text, back and cross buttons,
 * and an email field with a hint and an error. Setting the model, or a change in one of its seven
 * observable fields, sets a bit in dirtyFlags. executeBindings takes and clears those bits under
 * the lock, re-reads only the matching values and writes only the matching views. Listeners and
 * theme are wired only on bit 256, which invalidateAll sets. Edits to the email field flow back to
 * emailText, the editor action and the cross button call submit, and the back button fires
 * onVerified.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.view.ZTextInputEditText;
import com.zoho.backstage.view.ZTextInputLayout;
import com.zoho.backstage.view.ZTextView;

public class FormFieldBinding extends FormFieldBindingBase implements EditorActionCallback.Listener, ClickCallback.Listener {

    /**
     * Source id 1, set on the back button; onClick routes it to onVerified.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Source id 2, set on the cross button; onClick routes it to submit.
     */
    public final View.OnClickListener secondClickListener;

    /**
     * Installed on the email field by ms2.f during the first pass. a() copies the field's text,
     * read through ms2.a, into the model's emailText, and does nothing when the model or that
     * field is null.
     */
    public i11 textWatcher = new i11() {
        @Override
        public void a() {
            String emailTextInString = ms2.a(FormFieldBinding.this.emailEdit);
            OtpEntryViewModel otpEntryViewModel = FormFieldBinding.this.viewModel;
            if (otpEntryViewModel != null) {
                hm1<String> emailTextField = otpEntryViewModel.emailText;
                if (emailTextField != null) {
                    emailTextField.H(emailTextInString);
                }
            }
        }
    };

    /**
     * Pending-change bits, guarded by this. The starting -1 is replaced by exactly 256 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public final TextView.OnEditorActionListener editorActionListener;

    private FormFieldBinding(j10 bindingComponent, View view, Object[] objectArr) {
        // The 8 is the number of local observable ids used with updateRegistration: 0 to 6 for the
        // model's fields and 7 for the model itself. The array indexes follow the view order that
        // mapBindings produced.
        super(bindingComponent, view, 8, (ImageView) objectArr[2], (ImageView) objectArr[4], (ZTextView) objectArr[6], (ConstraintLayout) objectArr[1], (ZTextInputEditText) objectArr[8], (ZTextInputLayout) objectArr[7], (ZTextView) objectArr[5], (ZTextView) objectArr[10], (ZTextView) objectArr[9], (ZTextView) objectArr[3]);
        // The tags have done their job of locating these views for the array, so each is cleared.
        crossButton.setTag(null);
        backButton.setTag(null);
        titletitleTxt.setTag(null);
        mv2container.setTag(null);
        ((ConstraintLayout) objectArr[0]).setTag(null);
        emailEdit.setTag(null);
        emailLayout.setTag(null);
        emailTitleTxt.setTag(null);
        otpTxt.setTag(null);
        t1LasttitleTxt.setTag(null);
        titleAsteriskTxt.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Each callback carries a source id (1 to 3) that onClick and onEditorAction use to tell
        // the views apart.
        this.editorActionListener = new EditorActionCallback(this, 3);
        this.secondClickListener = new ClickCallback(this, 2);
        this.firstClickListener = new ClickCallback(this, 1);
        // Sets bit 256 so the first pass wires the listeners and fills every view.
        invalidateAll();
    }

    public FormFieldBinding(j10 dataBindingComponent, View view) {
        // mapBindings collects the layout's 11 bound views into the array that the private
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, null));
    }

    @Override
    public void executeBindings() {
        long j;
        String asteriskText;
        String emailTitle;
        Drawable drawable;
        String emailHint;
        String emailText;
        SpannedString spannedString;
        String emailError;
        String titleText;
        String lastTitleText;
        boolean lastTitleVisible;
        int crossVisibility;
        // Taking and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits, which are kept for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtpEntryViewModel otpEntryViewModel = this.viewModel;
        // bits 0-7 mark the view model and its observable fields, bit 8 the first binding
        if ((511 & j) != 0) {
            // Each mask is 256 | 128 | one field bit, so a field is re-read when it changed, when
            // the model was replaced, or on the first pass. For example, 385 = 256 + 128 + 1 for
            // lastTitleVisible and 448 = 256 + 128 + 64 for lastTitleText.
            if ((j & 385) != 0) {
                hm1<Boolean> lastTitleVisibleField = null;
                if (otpEntryViewModel != null) {
                    lastTitleVisibleField = otpEntryViewModel.lastTitleVisible;
                }
                // Re-registering under the same local id moves the listener to the current field
                // object, or drops it when that is null, so later changes to the field arrive in
                // onFieldChange as id 0.
                updateRegistration(0, lastTitleVisibleField);
                // safeUnbox gives false when the value or the model is missing.
                lastTitleVisible = ViewDataBinding.safeUnbox(lastTitleVisibleField != null ? lastTitleVisibleField.G() : null);
            } else {
                lastTitleVisible = false;
            }
            // Plain, non-observable model properties are re-read only under 384 (256 + 128), that
            // is, on the first pass or when the model was replaced.
            if ((j & 384) == 0 || otpEntryViewModel == null) {
                asteriskText = null;
                emailTitle = null;
                drawable = null;
                emailHint = null;
            } else {
                asteriskText = otpEntryViewModel.asteriskText;
                emailTitle = otpEntryViewModel.emailTitle;
                drawable = otpEntryViewModel.backIcon;
                emailHint = otpEntryViewModel.emailHint;
            }
            if ((j & 386) != 0) {
                hm1<String> emailTextField = null;
                if (otpEntryViewModel != null) {
                    emailTextField = otpEntryViewModel.emailText;
                }
                updateRegistration(1, emailTextField);
                // A missing model or field leaves the value null, and that null is still passed to
                // the view below.
                emailText = emailTextField != null ? emailTextField.G() : null;
            } else {
                emailText = null;
            }
            if ((j & 388) != 0) {
                hm1<SpannedString> otpTextField = null;
                if (otpEntryViewModel != null) {
                    otpTextField = otpEntryViewModel.getOtpText();
                }
                updateRegistration(2, otpTextField);
                spannedString = otpTextField != null ? otpTextField.G() : null;
            } else {
                spannedString = null;
            }
            if ((j & 392) != 0) {
                hm1<Integer> crossVisibilityField = null;
                if (otpEntryViewModel != null) {
                    crossVisibilityField = otpEntryViewModel.crossVisibility;
                }
                updateRegistration(3, crossVisibilityField);
                // safeUnbox gives 0 for null, and 0 is View.VISIBLE, so a missing value shows the
                // cross button.
                crossVisibility = ViewDataBinding.safeUnbox(crossVisibilityField != null ? crossVisibilityField.G() : null);
            } else {
                crossVisibility = 0;
            }
            if ((j & 400) != 0) {
                hm1<String> emailErrorField = null;
                if (otpEntryViewModel != null) {
                    emailErrorField = otpEntryViewModel.emailError;
                }
                updateRegistration(4, emailErrorField);
                emailError = emailErrorField != null ? emailErrorField.G() : null;
            } else {
                emailError = null;
            }
            if ((j & 416) != 0) {
                hm1<String> titleTextField = null;
                if (otpEntryViewModel != null) {
                    titleTextField = otpEntryViewModel.titleText;
                }
                updateRegistration(5, titleTextField);
                titleText = titleTextField != null ? titleTextField.G() : null;
            } else {
                titleText = null;
            }
            if ((j & 448) != 0) {
                hm1<String> lastTitleTextField = null;
                if (otpEntryViewModel != null) {
                    lastTitleTextField = otpEntryViewModel.getLastTitleText();
                }
                updateRegistration(6, lastTitleTextField);
                lastTitleText = lastTitleTextField != null ? lastTitleTextField.G() : null;
            } else {
                lastTitleText = null;
            }
        } else {
            // No bit within 511 is set, so every value takes its default; every mask below lies
            // within 511, so none of the writes run either.
            lastTitleText = null;
            crossVisibility = 0;
            asteriskText = null;
            emailText = null;
            spannedString = null;
            emailTitle = null;
            titleText = null;
            emailError = null;
            drawable = null;
            emailHint = null;
            lastTitleVisible = false;
        }
        // One-time wiring on bit 256 only: click and editor listeners, the text watcher, and the
        // theme background and color.
        if ((j & 256) != 0) {
            this.backButton.setOnClickListener(this.firstClickListener);
            this.crossButton.setOnClickListener(this.secondClickListener);
            ThemeUtils.setBackgroundPrimary(this.mv2container, this.i.getContext());
            this.emailEdit.setOnEditorActionListener(this.editorActionListener);
            ms2.f(this.emailEdit, null, null, null, this.textWatcher);
            ThemeColorBindings.applyThemeColor(this.emailLayout, "primaryColor");
        }
        // The back icon, hint, email title and asterisk come from plain properties, so they share
        // mask 384.
        if ((j & 384) != 0) {
            this.backButton.setImageDrawable(drawable);
            this.emailLayout.setHint(emailHint);
            ViewBindings.setText(this.emailTitleTxt, emailTitle);
            ViewBindings.setText(this.titleAsteriskTxt, asteriskText);
        }
        if ((j & 392) != 0) {
            this.crossButton.setVisibility(crossVisibility);
        }
        if ((j & 416) != 0) {
            ViewBindings.setText(this.titletitleTxt, titleText);
        }
        if ((j & 386) != 0) {
            ViewBindings.setText(this.emailEdit, emailText);
        }
        if ((j & 400) != 0) {
            this.emailLayout.setError(emailError);
        }
        if ((j & 388) != 0) {
            ViewBindings.setText(this.otpTxt, spannedString);
        }
        if ((j & 448) != 0) {
            ViewBindings.setText(this.t1LasttitleTxt, lastTitleText);
        }
        // Visibility follows lastTitleVisible (bit 1), separately from the line's text, which
        // follows bit 64.
        if ((j & 385) != 0) {
            this.t1LasttitleTxt.setVisibility(ViewBindings.toVisibility(lastTitleVisible));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to take and clear the flags.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask contains 256, so the next pass re-registers
            // every field and rewrites every view, which covers any bits that were pending.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registered local id n (0 to 7) to dirty bit 1 << n and returns true so data
        // binding requests a rebind. Only fieldId 0 is acted on; other field ids and unknown local
        // ids return false. For example, a change to emailText (local id 1) sets bit 2, so the
        // next pass runs mask 386 and rewrites emailEdit.
        switch (localFieldId) {
            case 0:
                hm1 liveData = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
            case 1:
                hm1 liveData1 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            case 2:
                hm1 liveData2 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            case 3:
                hm1 liveData3 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
            case 4:
                hm1 liveData4 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
            case 5:
                hm1 liveData5 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
            case 6:
                hm1 liveData6 = (hm1) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
            case 7:
                OtpEntryViewModel otpEntryViewModel = (OtpEntryViewModel) object;
                if (fieldId != 0) {
                    break;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final boolean onEditorAction(int sourceId, TextView textView, int actionId, KeyEvent keyEvent) {
        // Without a model nothing is handled, so the editor keeps its default action handling.
        OtpEntryViewModel otpEntryViewModel = this.viewModel;
        boolean handled = false;
        if ((otpEntryViewModel != null ? 1 : 0) != 0) {
            // 5 and 6 are the "next" and "done" IME actions
            if (actionId == 5 || actionId == 6) {
                otpEntryViewModel.submit();
                handled = true;
            }
            // Other action ids return false and are left to the default handling.
            return handled;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 2 (cross button) submits and id 1 (back button) calls onVerified.c(); any other id,
        // or a null model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            OtpEntryViewModel otpEntryViewModel = this.viewModel;
            if (otpEntryViewModel != null) {
                otpEntryViewModel.submit();
                return;
            }
            return;
        }
        OtpEntryViewModel otpEntryViewModel2 = this.viewModel;
        if ((otpEntryViewModel2 != null ? 1 : 0) != 0) {
            otpEntryViewModel2.onVerified.c();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Variable id 2 is the view model; any other id is not handled and returns false.
        if (2 == variableId) {
            OtpEntryViewModel otpEntryViewModel = (OtpEntryViewModel) value;
            // Registered under local id 7, so changes to the model object itself set bit 128
            // through onFieldChange.
            updateRegistration(7, otpEntryViewModel);
            this.viewModel = otpEntryViewModel;
            synchronized (this) {
                // Bit 128 makes the next pass re-read every model value, since every value mask
                // includes it.
                this.dirtyFlags |= 128;
            }
            notifyPropertyChanged(2);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
