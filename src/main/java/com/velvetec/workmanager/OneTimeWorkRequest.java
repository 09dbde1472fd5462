package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest extends WorkRequest {

    private OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder {

        private final UUID id = UUID.randomUUID();
        private final WorkSpec workSpec;
        private final Set<String> tags = new LinkedHashSet<>();

        public Builder(Class<? extends Worker> workerClass) {
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
        }

        public final Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public final Builder setInputData(Data inputData) {
            workSpec.input = inputData;
            return this;
        }

        public final Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            workSpec.initialDelay = timeUnit.toMillis(duration);
            return this;
        }

        public final OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
