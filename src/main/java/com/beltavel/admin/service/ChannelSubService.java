/*
 * Contract for channel sub-merchants: add, update and paged search, in the same shape as the
 * channel contract.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.ChannelSubMerchant;
import com.beltavel.admin.model.dto.channel.ChannelSubDto;
import com.beltavel.admin.model.dto.channel.ChannelSubFdDto;
import com.beltavel.admin.model.dto.channel.ChannelSubUpDto;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ChannelSubService {
    /**
     * Unlike adding a channel, this takes no request. Failures come back only as checked
     * exceptions.
     */
    void addChannelSub(ChannelSubDto channelSubDto) throws Exception;

    String updateChannelSub(ChannelSubUpDto channelSubUpDto);

    /**
     * Only the paged search takes the servlet request.
     */
    Page<ChannelSubMerchant> findChannelSub(Pageable pageable, ChannelSubFdDto channelSubFdDto, HttpServletRequest request);
}
