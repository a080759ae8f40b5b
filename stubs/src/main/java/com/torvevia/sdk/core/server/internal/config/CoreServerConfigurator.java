// Stand-in for the SDK core's configurator of its own server commands: the blob and resource
// requests are run by ResourceCommand (bound as IServerCommand under each request's class name,
// the way the parts bind theirs).
package com.torvevia.sdk.core.server.internal.config;

import com.google.inject.AbstractModule;
import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobChunkRequest;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobRequest;
import com.torvevia.sdk.core.server.internal.resource.AddResourceRequest;
import com.torvevia.sdk.core.server.internal.resource.GetResourceListRequest;
import com.torvevia.sdk.core.server.internal.resource.ResourceCommand;
import com.torvevia.sdk.core.server.internal.resource.UpdateResourceRequest;

public class CoreServerConfigurator extends AbstractConfigurator
{
    public CoreServerConfigurator()
    {
        addModule(new AbstractModule()
        {
            @Override
            protected void configure()
            {
                for (Class<?> request : new Class<?>[] { UploadBlobRequest.class, UploadBlobChunkRequest.class,
                        AddResourceRequest.class, UpdateResourceRequest.class, GetResourceListRequest.class })
                {
                    bind(IServerCommand.class).annotatedWith(Qualifiers.named(request.getName())).to(ResourceCommand.class);
                }
            }
        }, ModuleType.GLOBAL);
    }
}
