package com.cynelia.app.datas.model.dto.catalog
