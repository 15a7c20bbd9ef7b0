/*
 * Lazy initializer for QuestionnaireBridge's enabled flag: it returns true when the router can
 * resolve the "Questionnaire" component name, and it runs only when first asked.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionnaireEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final QuestionnaireEnabledCheck INSTANCE = new QuestionnaireEnabledCheck();

    public QuestionnaireEnabledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("Questionnaire"));
    }
}
