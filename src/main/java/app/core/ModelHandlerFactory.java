/*
 * Turns a fixed integer code into one of the Logback configuration model handlers. Each instance
 * stores its code at construction, and every call to make switches on that code and passes the
 * given Context and ModelInterpretationContext straight to the chosen handler class's static
 * makeInstance. Nothing is cached between calls, so each call asks makeInstance again. Codes 0 to
 * 21 each select one handler, and any other code falls back to the no-op handler instead of
 * failing.
 */
package app.core;

import ch.qos.logback.classic.model.processor.ConfigurationModelHandler;
import ch.qos.logback.classic.model.processor.ContextNameModelHandler;
import ch.qos.logback.classic.model.processor.LevelModelHandler;
import ch.qos.logback.classic.model.processor.LoggerContextListenerModelHandler;
import ch.qos.logback.classic.model.processor.LoggerModelHandler;
import ch.qos.logback.classic.model.processor.RootLoggerModelHandler;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.ParamModelHandler;
import ch.qos.logback.core.model.ModelHandlerFactoryMethod;
import ch.qos.logback.core.model.processor.AppenderModelHandler;
import ch.qos.logback.core.model.processor.AppenderRefModelHandler;
import ch.qos.logback.core.model.processor.DefineModelHandler;
import ch.qos.logback.core.model.processor.EventEvaluatorModelHandler;
import ch.qos.logback.core.model.processor.ImplicitModelHandler;
import ch.qos.logback.core.model.processor.ImportModelHandler;
import ch.qos.logback.core.model.processor.ModelHandlerBase;
import ch.qos.logback.core.model.processor.ModelInterpretationContext;
import ch.qos.logback.core.model.processor.NOPModelHandler;
import ch.qos.logback.core.model.processor.PropertyModelHandler;
import ch.qos.logback.core.model.processor.ShutdownHookModelHandler;
import ch.qos.logback.core.model.processor.StatusListenerModelHandler;
import ch.qos.logback.core.model.processor.TimestampModelHandler;
import ch.qos.logback.core.model.processor.conditional.ElseModelHandler;
import ch.qos.logback.core.model.processor.conditional.IfModelHandler;
import ch.qos.logback.core.model.processor.conditional.ThenModelHandler;
import ch.qos.logback.core.sift.NOPSiftModelHandler;
import ch.qos.logback.core.sift.SiftModelHandler;

public final class ModelHandlerFactory implements ModelHandlerFactoryMethod {

    /**
     * Selector read by make on every call; it is final, so an instance always produces the same
     * handler kind.
     */
    public final int kind;

    /**
     * Accepts any int without checking; an unknown value is caught later by make's default branch.
     */
    public ModelHandlerFactory(int i) {
        this.kind = i;
    }

    /**
     * Returns the handler for this instance's code, for example kind 7 gives the
     * LoggerModelHandler and kind 21 the DefineModelHandler.
     */
    @Override // ch.qos.logback.core.model.ModelHandlerFactoryMethod
    public final ModelHandlerBase make(Context context, ModelInterpretationContext modelInterpretationContext) {
        switch (kind) {
            // Codes 0 and 18 are the two sift handlers, 0 being the no-op variant and 18 the
            // working one, so swapping them changes whether sift elements take effect.
            case 0:
                return NOPSiftModelHandler.makeInstance(context, modelInterpretationContext);
            case 1:
                return ConfigurationModelHandler.makeInstance(context, modelInterpretationContext);
            case 2:
                return ContextNameModelHandler.makeInstance(context, modelInterpretationContext);
            case 3:
                return LoggerContextListenerModelHandler.makeInstance(context, modelInterpretationContext);
            case 4:
                return AppenderModelHandler.makeInstance(context, modelInterpretationContext);
            case 5:
                return AppenderRefModelHandler.makeInstance(context, modelInterpretationContext);
            case 6:
                return RootLoggerModelHandler.makeInstance(context, modelInterpretationContext);
            case 7:
                return LoggerModelHandler.makeInstance(context, modelInterpretationContext);
            case 8:
                return LevelModelHandler.makeInstance(context, modelInterpretationContext);
            // Case 9 is the only case that uses a handler from the joran package; the others come
            // from the model processor packages.
            case 9:
                return ParamModelHandler.makeInstance(context, modelInterpretationContext);
            case 10:
                return PropertyModelHandler.makeInstance(context, modelInterpretationContext);
            case 11:
                return TimestampModelHandler.makeInstance(context, modelInterpretationContext);
            case 12:
                return StatusListenerModelHandler.makeInstance(context, modelInterpretationContext);
            case 13:
                return ImplicitModelHandler.makeInstance(context, modelInterpretationContext);
            case 14:
                return ImportModelHandler.makeInstance(context, modelInterpretationContext);
            case 15:
                return IfModelHandler.makeInstance(context, modelInterpretationContext);
            case 16:
                return ThenModelHandler.makeInstance(context, modelInterpretationContext);
            case 17:
                return ElseModelHandler.makeInstance(context, modelInterpretationContext);
            case 18:
                return SiftModelHandler.makeInstance(context, modelInterpretationContext);
            case 19:
                return ShutdownHookModelHandler.makeInstance(context, modelInterpretationContext);
            case 20:
                return EventEvaluatorModelHandler.makeInstance(context, modelInterpretationContext);
            case 21:
                return DefineModelHandler.makeInstance(context, modelInterpretationContext);
            // Covers negatives and anything above 21, so a wrong code silently yields a handler
            // that does nothing rather than an exception.
            default:
                return NOPModelHandler.makeInstance(context, modelInterpretationContext);
        }
    }
}
